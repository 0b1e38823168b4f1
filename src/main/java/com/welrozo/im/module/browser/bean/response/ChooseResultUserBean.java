package com.welrozo.im.module.browser.bean.response;

/**
 * 选人结果中的用户
 */
public class ChooseResultUserBean {

    private String id; //用户id
    private String name; //用户名
    private String avatar; //头像

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
