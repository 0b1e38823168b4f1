package com.welrozo.im.module.browser.bean.request;

/**
 * 分享的访问协议
 */
public class ShareRequest {

    private String linkType; //分享范围
    private String linkUrl; //链接
    private String title; //标题
    private String text; //描述
    private String imageUrl; //图片地址

    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
