// Stand-in for the EasyClient stream-player library (org.easydarwin.easyclient, not served): keeps the address
// of the stream server the app talks to and runs its HTTP API calls (GET, JSON answer) through OkHttp.
package org.easydarwin.easyclient;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.easydarwin.easyclient.callback.CallbackWrapper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EasyClinApplication {

    private static final EasyClinApplication INSTANCE = new EasyClinApplication();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private Context context;
    private String ip = "127.0.0.1";
    private String port = "10000";

    public static EasyClinApplication getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(String port) {
        this.port = port;
    }

    /**
     * A GET whose JSON answer the task yields; a path without a scheme goes to the stream server's
     * /api/v1/. An answer other than 2xx fails the task with its code as the message.
     */
    public static FutureTask<JsonObject> syncGet(final String url) {
        return new FutureTask<>(new Callable<JsonObject>() {
            @Override
            public JsonObject call() throws Exception {
                String full = url.startsWith("http") ? url
                        : "http://" + INSTANCE.ip + ":" + INSTANCE.port + "/api/v1/" + url;
                try (Response response = CLIENT.newCall(new Request.Builder().url(full).get().build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new CallbackWrapper.HttpCodeErrorExcepetion(String.valueOf(response.code()));
                    }
                    return new JsonParser().parse(response.body().string()).getAsJsonObject();
                }
            }
        });
    }
}
