package com.quareto.sociax.event;

/**
 * The logged-in user's head picture and signature, as the main app holds them.
 */
public class MySimbaInfo {
    private String faceUrl;
    private String sign;

    public MySimbaInfo(String faceUrl, String sign) {
        this.faceUrl = faceUrl;
        this.sign = sign;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSign() {
        return sign;
    }
}
