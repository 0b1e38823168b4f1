package com.welrozo.im.module.browser.bean.response;

/**
 * 点击导航栏右侧菜单的结果
 */
public class SetNavigationBarRightMenuResponse {

    private String id; //菜单id
    private String icon; //图标名
    private String title; //菜单文字

    public void setId(String id) {
        this.id = id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
