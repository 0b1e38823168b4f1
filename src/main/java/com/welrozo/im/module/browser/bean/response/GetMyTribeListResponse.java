package com.welrozo.im.module.browser.bean.response;

/**
 * 我的群聊
 */
public class GetMyTribeListResponse {

    private String id; //群号
    private String name; //群名称
    private String avatar; //群头像

    public GetMyTribeListResponse(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }
}
