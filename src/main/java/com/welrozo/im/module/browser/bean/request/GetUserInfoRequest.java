package com.welrozo.im.module.browser.bean.request;

/**
 * 获取用户信息的访问协议
 */
public class GetUserInfoRequest {

    private String userId; //用户id，为空时取当前用户

    public String getUserId() {
        return userId;
    }
}
