package com.welrozo.im.module.newteleconference.bean.httpbeans;

/**
 * The conference account's basic info (query/userinfo.html).
 */
public class ConfUserInfoBean {
    private String userName;
    private String mobile;

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }
}
