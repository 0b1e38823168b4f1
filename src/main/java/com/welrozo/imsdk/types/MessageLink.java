package com.welrozo.imsdk.types;

/**
 * 链接消息。
 */
public final class MessageLink extends MessageContent {
    private String title = ""; // 标题
    private String text = ""; // 描述
    private String imageUrl = ""; // 图片地址
    private String linkUrl = ""; // 链接地址
    private int linkType = 0; // 链接类型
    private String from = ""; // 来源

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getFrom() {
        return from;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
