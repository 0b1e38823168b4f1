package com.welrozo.im.sdk.bean;

import com.welrozo.im.sdk.utils.code.CommonCode;

/**
 * 功能简述: 请求返回结果，code、描述与数据
 */
public class UCSResultBean<T> {

    private int code;
    private String message;
    private T result;

    public UCSResultBean() {
    }

    public UCSResultBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * COMMON_CODE_SUCCESS is the success code of every request.
     */
    public boolean isSuccess() {
        return code == CommonCode.COMMON_CODE_SUCCESS;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
