/*
 * Builds the Retrofit services used by the conference requests on top of one OkHttpClient. The
 * private constructor builds that client once, with the platform's default certificate checking,
 * 15-second timeouts, redirects followed and a disk cache. Each create call then wraps the same
 * client in a fresh Retrofit with lenient Gson and RxJava 2 adapters. The base address is read
 * from configuration on every create.
 */
package com.welrozo.im.module.newteleconference.net.httpRequest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.dcloudimageloader.utils.StorageUtils;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.sdk.UCSConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpWork {
    //使用单例模式保证在整个应用中只生成一个实例
    private static class SingletonHolder {
        private static final HttpWork INSTANCE = new HttpWork();
    }

    public static HttpWork getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SSLContext sc; // SSL上下文
    private OkHttpClient client;

    private static File cacheDir = StorageUtils.getCacheDirectory(UCSChatApplication.mContext);
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes in the app cache directory; both statics are set when the
     * class loads, so mContext must already be set by then.
     */
    private static Cache myCache = new Cache(cacheDir, 2 * 1024 * 1024);  // 2M cache

    //构造函数，初始化SSL配置与网络客户端
    private HttpWork() {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] tm = trustManagerFactory.getTrustManagers();
            sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered.
            sc.init(null, tm, new SecureRandom());
            client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS) //设置读取超时时间
                    .connectTimeout(15, TimeUnit.SECONDS)//设置链接超时时间
                    .writeTimeout(15, TimeUnit.SECONDS)//设置写入超时时间
                    .sslSocketFactory(sc.getSocketFactory())
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .cache(myCache)
                    .build();
        } catch (Exception e) {
            // If this throws, client stays null; Retrofit's builder then rejects it in create,
            // which returns null for every service, so each request is skipped.
            e.printStackTrace();
        }
    }

    //构造方法，创建用于请求的实例，只需要传参APIService接口
    public <S> S create(final Class<S> serviceClass) {
        try {
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            // Retrofit needs a base URL ending in a slash, and File.separator is "/" on Android; a
            // configured address ending in tm becomes one ending in tm/.
            String finalUrl = UCSConfig.getConfigSharedPreferencesManager().getAudioConferenceTmUrl(UCSChatApplication.getContext()) + File.separator;

            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(finalUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            return retrofit.create(serviceClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private <S> String getBaseUrl(final Class<S> serviceClass) {
        try {
            Field field = serviceClass.getField("BASE_URL");
            return (String) field.get(serviceClass);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
