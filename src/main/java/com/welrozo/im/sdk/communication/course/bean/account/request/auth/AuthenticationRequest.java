package com.welrozo.im.sdk.communication.course.bean.account.request.auth;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class AuthenticationRequest implements RequestBean {

    private long userId;
    private String token;
    private String privateKey;
    private int status;

    public AuthenticationRequest(long userId, String token, String privateKey, int status) {
        this.userId = userId;
        this.token = token;
        this.privateKey = privateKey;
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
