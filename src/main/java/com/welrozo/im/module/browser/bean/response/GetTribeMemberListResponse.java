package com.welrozo.im.module.browser.bean.response;

/**
 * 群聊成员
 */
public class GetTribeMemberListResponse {

    private String id; //成员号码
    private String name; //成员昵称
    private String avatar; //成员头像
    private int type; //成员类型
    private int identity; //群内身份

    public GetTribeMemberListResponse(String id, String name, String avatar, int type, int identity) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.type = type;
        this.identity = identity;
    }
}
