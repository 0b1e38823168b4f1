package com.welrozo.im.module.browser.bean.request;

/**
 * 用系统浏览器打开页面的访问协议
 */
public class NavigateBySystemRequest {

    private String url; //链接
    private String key; //链接标记

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }
}
