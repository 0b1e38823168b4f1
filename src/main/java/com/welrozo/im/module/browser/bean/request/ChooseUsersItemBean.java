package com.welrozo.im.module.browser.bean.request;

/**
 * 选人协议中指定的用户
 */
public class ChooseUsersItemBean {

    private String id; //用户id
    private String name; //用户名

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
