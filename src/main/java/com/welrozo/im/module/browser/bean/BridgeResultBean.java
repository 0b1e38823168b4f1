package com.welrozo.im.module.browser.bean;

/**
 * JS 接口回调给页面的结果
 */
public class BridgeResultBean<T> {

    private int code; //结果码
    private String msg; //结果说明
    private T result; //结果数据

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
