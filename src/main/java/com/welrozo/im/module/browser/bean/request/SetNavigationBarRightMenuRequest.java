package com.welrozo.im.module.browser.bean.request;

/**
 * 设置导航栏右侧菜单的访问协议
 */
public class SetNavigationBarRightMenuRequest {

    private String id; //菜单id
    private String icon; //图标名
    private String title; //菜单文字

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
