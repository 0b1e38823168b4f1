package com.welrozo.im.sdk.communication.http;

import android.net.Uri;

import com.welrozo.im.sdk.action.imp.ProtocolWrap;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * http 请求的公共部分：OkHttpClient、带参数的地址、上传的表单头
 */
public final class HttpUtils {

    private static final long DEFAULT_TIMEOUT = 30 * 1000L;

    private HttpUtils() {
    }

    public static OkHttpClient createOkHttpClient(ProtocolWrap wrap) {
        return createOkHttpClient(DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, wrap.getUrlPath());
    }

    /**
     * @param url 请求的地址；https 使用系统默认的证书校验
     */
    public static OkHttpClient createOkHttpClient(long connectTimeout, long readTimeout, String url, Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(readTimeout, TimeUnit.MILLISECONDS);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    /**
     * 把参数编码后追加到地址后
     */
    public static String buildUrl(String urlPath, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(urlPath).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /**
     * multipart 中文件部分的头
     */
    public static Headers getUploadPartHeader(String name, String fileName) {
        return Headers.of("Content-Disposition", "form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"");
    }
}
