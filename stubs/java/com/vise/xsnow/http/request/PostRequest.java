// Replacement of the XSnow HTTP library (com.vise.xsnow, not served), handing on to the served OkHttp: a POST
// of a JSON body to base URL + path. The answer goes to the callback on the main thread: the body parsed with
// Gson into the type the callback names (ACallback<T>), or as text when it names none or names String; an
// HTTP error or a failed call goes to onFail (-1 when there was no HTTP answer).
package com.vise.xsnow.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.vise.xsnow.http.callback.ACallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String suffixUrl;
    private String baseUrl = "";
    private String json = "";

    public PostRequest(String suffixUrl) {
        this.suffixUrl = suffixUrl == null ? "" : suffixUrl;
    }

    public PostRequest baseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
        return this;
    }

    public PostRequest setJson(String json) {
        this.json = json == null ? "" : json;
        return this;
    }

    String url() {
        if (baseUrl.endsWith("/") && suffixUrl.startsWith("/")) {
            return baseUrl + suffixUrl.substring(1);
        }
        if (!baseUrl.isEmpty() && !baseUrl.endsWith("/") && !suffixUrl.isEmpty() && !suffixUrl.startsWith("/")) {
            return baseUrl + "/" + suffixUrl;
        }
        return baseUrl + suffixUrl;
    }

    @SuppressWarnings("unchecked")
    public <T> void request(final ACallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url()).post(RequestBody.create(JSON, json)).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> callback.onFail(-1, e.getMessage()));
            return;
        }
        final Type type = resultType(callback);
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFail(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() == null ? "" : response.body().string();
                response.close();
                if (!response.isSuccessful()) {
                    main.post(() -> callback.onFail(code, response.message()));
                    return;
                }
                final Object data;
                try {
                    data = type == null || type == String.class ? body : new Gson().fromJson(body, type);
                } catch (RuntimeException e) {
                    main.post(() -> callback.onFail(code, "cannot parse answer: " + e.getMessage()));
                    return;
                }
                main.post(() -> callback.onSuccess((T) data));
            }
        });
    }

    private static Type resultType(ACallback<?> callback) {
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return null;
    }
}
