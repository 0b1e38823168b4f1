package com.welrozo.im.module.myself.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * "我的" 模块的 Retrofit 服务工厂，所有服务共用一个 OkHttpClient。
 */
public class MyselfHttpWork {

    /** The user-grade service lives on the shop server (see UCSAppHttpAction.getWCUserGrade). */
    static final String BASE_URL = "https://shop.example/";

    private static class SingletonHolder {
        private static final MyselfHttpWork INSTANCE = new MyselfHttpWork();
    }

    public static MyselfHttpWork getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    private MyselfHttpWork() {
    }

    /**
     * Returns null when the service cannot be built; callers then skip the request.
     */
    public <S> S create(Class<S> serviceClass) {
        try {
            return new Retrofit.Builder()
                    .client(client)
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(serviceClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
