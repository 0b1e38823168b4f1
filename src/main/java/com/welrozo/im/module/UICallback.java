/*
 * Generic result callback carrying a status code, error text and payload.
 */
package com.welrozo.im.module;

/**
 * <p/>
 * 数据请求通用的回调
 */
public interface UICallback<T> {

    void onCallback(int code, String error, T t);
}
