package com.welrozo.session.storage.db.util;

/**
 * @param <T> 返回数据类型
 */
public interface DaoReqCallback<T> {
    /**
     *
     * @param code 状态码
     * @param msg success 或 失败文案
     * @param result T类型
     */
    void onCallback(int code, String msg, T result);
}
