package com.welrozo.im.module.newteleconference.bean;

/**
 * The conference server's reply envelope: a message code ("200" on success), a message and the
 * result itself.
 */
public class HttpResult<T> {
    private String msgCode;
    private String msg;
    private T result;

    public String getMsgCode() {
        return msgCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
