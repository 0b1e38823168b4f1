/*
 * Runs blocking HTTP calls through OkHttp for a ProtocolWrap and returns the body as bytes or as a
 * UTF-8 string. The URL gets query parameters when the wrap has any; post data turns the call into
 * a POST, with large bodies gzipped when the wrap allows it, and otherwise it is a GET. Headers
 * come from the wrap or, failing that, from the subclass. Only an HTTP 200 yields a result; any
 * other status, and any exception, gives null.
 */
package com.welrozo.im.sdk.action;

import android.content.Context;

import com.welrozo.im.sdk.action.imp.ProtocolWrap;
import com.welrozo.im.sdk.communication.http.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * http 请求 基类  对网络库进行封装
 */

public abstract class AHttpRequestAction {

    /***
     * 压缩界限值：大于此值才进行压缩
     */
    private static final int COMPRESSION_MIN_SIZE = 21 * 1024;

    private Context mContext;

    public AHttpRequestAction(Context context) {
        this.mContext = context;
    }


    /***
     * 请求http 返回 string
     * @param wrap
     * @return
     */
    protected final String doRequestHttp(ProtocolWrap wrap) {
        // The charset is fixed to UTF-8, so callers cannot choose another decoding.
        return doRequestHttpResource(wrap, "utf-8");
    }

    /***
     * 请求http 返回 string
     * @param wrap
     * @return
     */
    private final String doRequestHttpResource(ProtocolWrap wrap, String charsetName) {
        byte[] resource = doRequestHttpResource(wrap);

        String result = null;
        try {
            // A null byte result stays null; an unknown charset is logged and also gives null.
            result = resource == null ? null : new String(resource, charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    /***
     * 请求http 返回 bytes
     * @param wrap
     * @return
     */
    protected final byte[] doRequestHttpResource(ProtocolWrap wrap) {
        // Every exception is caught and swallowed below, so network errors, bad URLs and a null
        // wrap all end as a null return.
        byte[] result = null;
        Response response = null;
        try {
            // A client is built for each call from the wrap, so per-request settings come from the
            // wrap.
            OkHttpClient okHttpClient = HttpUtils.createOkHttpClient(wrap);

            String url = null;

            String urlPath = wrap.getUrlPath();

            // buildUrl runs only for a non-empty parameter map; otherwise the path is used
            // unchanged.
            if (wrap.getUrlParams() != null && wrap.getUrlParams().size() > 0) {
                url = HttpUtils.buildUrl(urlPath, wrap.getUrlParams());
            } else {
                url = urlPath;
            }

            //2.创建构造Request
            Request.Builder builder = new Request.Builder();

            builder.url(url);

            if (wrap.getPostData() != null) {
                byte[] postData = wrap.getPostData();
                // The check is strictly greater: with 21 * 1024 = 21504, a body of 21504 bytes
                // goes uncompressed and one of 21505 bytes is gzipped, if the wrap allows it.
                if (wrap.isCanCompressPost() && postData.length > COMPRESSION_MIN_SIZE) {
                    byte[] gzipPostData = gzipWrapPostData(postData);
                    // If gzip fails, the raw data is sent and no compression headers are added, so
                    // the server never sees a gzip marker on an uncompressed body.
                    if (gzipPostData == null) {
                        gzipPostData = wrap.getPostData();
                    } else {
                        //重置header 的 content-type ，并设置压缩标记
                        builder.addHeader("Content-Type", "application/octet-stream");
                        builder.addHeader("post-gzip", "gzip");
                    }
                    postData = gzipPostData;
                }
                // The body is labelled application/octet-stream whether or not it was compressed.
                builder.method("POST", RequestBody.create(MediaType.parse("application/octet-stream"), postData));
            } else {
                builder.method("GET", null);
            }

            //设置http reguest headers
            initRequestHeaders(builder, wrap);

            //3.通过OKhttpClient，发起同步请求。
            response = okHttpClient.newCall(builder.build()).execute();

            // Any other status, including other 2xx codes, leaves the result null, and the body is
            // read only in this case.
            if (response.code() == 200) {
                result = response.body().bytes();
            }
        } catch (Exception e) {
        } finally {
            // Closing releases the connection even when the body was never read; a failure on
            // close is ignored.
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e) {
                }
            }
        }

        return result;
    }


    /***
     * 压缩数据 gzip网络数据
     * @return
     */
    private byte[] gzipWrapPostData(byte[] srcData) {
        GZIPOutputStream gos = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            gos = new GZIPOutputStream(bos);
            gos.write(srcData);
            // finish writes the gzip trailer; without it toByteArray would return an incomplete
            // stream.
            gos.flush();
            gos.finish();
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (gos != null) {
                try {
                    gos.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 设置http reguest headers
     *
     * @param builder
     * @param wrap
     */
    protected void initRequestHeaders(Request.Builder builder, ProtocolWrap wrap) {
        // Each entry is appended with addHeader, so a name that was already added gets a second
        // value.
        Map<String, String> headers = getHttpHeaderMap(mContext, wrap);
        for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
            builder.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
    }

    /**
     * 获取http reguest headers
     *
     * @param context
     * @param wrap
     * @return
     */
    private Map<String, String> getHttpHeaderMap(Context context, ProtocolWrap wrap) {
        Map<String, String> headerValues = new HashMap<>();
        // The subclass may return null, which leaves the default map empty.
        Map<String, String> httpHeaderMap = getHttpActionHeaderMap(context);
        //设置http request headers
        if (httpHeaderMap != null) {
            headerValues.putAll(httpHeaderMap);
        }
        // Headers from the wrap replace the subclass defaults entirely rather than merging: with
        // defaults {A, B} and wrap headers {C}, only C is sent.
        return wrap != null && wrap.getHeaderValues() != null ? wrap.getHeaderValues() : headerValues;
    }

    protected Context getContext() {
        return mContext;
    }


    /**
     * 网络请求头部
     *
     * @param context
     * @return
     */
    protected abstract Map<String, String> getHttpActionHeaderMap(Context context);
}
