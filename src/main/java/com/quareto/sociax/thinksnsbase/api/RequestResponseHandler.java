package com.quareto.sociax.thinksnsbase.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 自定义网络访问结果的响应类，需要被继承，只需要实现数据返回的方法
 * 方法{@link #onFailure(int, org.apache.http.Header[], byte[], Throwable)}和
 * 方法{@link #onSuccess(int, org.apache.http.Header[], byte[])}是对数据在java中处理的回调方法
 * 其它方法将是通过{@link com.quareto.sociax.thinksnsbase.network.ApiHttpClient}的网络访问请求需要执行的回调方法
 */
public abstract class RequestResponseHandler extends AsyncHttpResponseHandler {

    /**
     * 当数据请求失败时，执行
     * @param json  服务器返回的数据
     */
    public abstract void onFailure(Object json);

    /**
     * 当数据请求成功时，执行
     * @param json  服务器返回的数据
     */

    public abstract void onSuccess(Object json);

    /**
     * Left empty so subclasses only need onFailure(Object); the raw status, headers and body are
     * dropped unless a subclass overrides this.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }

    /**
     * Left empty for the same reason: the raw success body is ignored unless overridden.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

    }
}
