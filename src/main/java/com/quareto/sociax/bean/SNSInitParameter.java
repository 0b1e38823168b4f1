package com.quareto.sociax.bean;

/**
 * What the feed needs from the main app to log in: the user's token and the feed server's address.
 */
public class SNSInitParameter {
    private String token;
    private String snsHostUrl;

    public SNSInitParameter(String token, String snsHostUrl) {
        this.token = token;
        this.snsHostUrl = snsHostUrl;
    }

    public String getToken() {
        return token;
    }

    public String getSnsHostUrl() {
        return snsHostUrl;
    }
}
