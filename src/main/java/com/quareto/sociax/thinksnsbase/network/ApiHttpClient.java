package com.quareto.sociax.thinksnsbase.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quareto.sociax.thinksnsbase.api.RequestResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The feed client's HTTP access: every call goes to {host}/api/{mod}/{act} with the OAuth token
 * pair once login set it, and answers with JSON text. Asynchronous calls run on a worker thread
 * and report on the main thread.
 */
public class ApiHttpClient {

    /**
     * Told the outcome of a request that the Api turned into items.
     */
    public interface HttpResponseListener {
        void onSuccess(Object data);

        void onError(Object data);
    }

    private static OkHttpClient client = new OkHttpClient();
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static String host;
    private static String tokenKey;
    private static String tokenSecret;

    public static void newHttpClient(Context context, String urlHost) {
        host = urlHost;
        client = new OkHttpClient();
    }

    public static String[] getHostInfo() {
        HttpUrl url = host == null ? null : HttpUrl.parse(host);
        if (url == null) {
            return new String[]{host, ""};
        }
        return new String[]{url.host(), String.valueOf(url.port())};
    }

    public static void setTokenInfo(String key, String secret) {
        tokenKey = key;
        tokenSecret = secret;
    }

    public static boolean hasToken() {
        return tokenKey != null && !tokenKey.isEmpty();
    }

    private static HttpUrl url(String mod, String act, Map<String, String> params) throws IOException {
        HttpUrl base = host == null ? null : HttpUrl.parse(host);
        if (base == null) {
            throw new IOException("no feed server address");
        }
        HttpUrl.Builder builder = base.newBuilder().addPathSegment("api").addPathSegment(mod).addPathSegment(act);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    builder.addQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        if (tokenKey != null) {
            builder.addQueryParameter("oauth_token", tokenKey);
            builder.addQueryParameter("oauth_token_secret", tokenSecret);
        }
        return builder.build();
    }

    /**
     * Runs a GET, or a POST when a file is to be uploaded, on the calling thread; returns the
     * answer's text. A status other than 2xx fails.
     */
    public static String execute(String mod, String act, Map<String, String> params, File upload) throws IOException {
        Request.Builder request = new Request.Builder().url(url(mod, act, params));
        if (upload != null) {
            request.post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", upload.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), upload))
                    .build());
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }

    /**
     * Runs the request on a worker thread and hands the answer's text, or the error, to the
     * handler on the main thread.
     */
    public static void get(final String mod, final String act, final Map<String, String> params, final RequestResponseHandler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = execute(mod, act, params, null);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSuccess(json);
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailure(e.getMessage());
                        }
                    });
                }
            }
        });
    }
}
