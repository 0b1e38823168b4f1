package com.welrozo.im.sdk.bean;

/**
 * reqId 的结果在任务注册前到达时的缓存数据
 */
public class UCSReqIdCacheDataBean {

    private String resultData;
    private int code;
    private String message;
    private long expirationTime;

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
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

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }
}
