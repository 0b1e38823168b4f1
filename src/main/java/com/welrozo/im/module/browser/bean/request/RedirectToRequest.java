package com.welrozo.im.module.browser.bean.request;

/**
 * 当前页跳转的访问协议
 */
public class RedirectToRequest {

    private String title; //页面标题
    private String url; //链接
    private String key; //链接标记

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }
}
