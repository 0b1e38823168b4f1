package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 对应 imsdk MessageLink 的数据，枚举以 int 表示
 */
public class UCSMessageLink extends UCSMessageContent {

    private String title;
    private String text;
    private String imageUrl;
    private String linkUrl;
    private int linkType;
    private String from;
    private boolean needToReport;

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

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isNeedToReport() {
        return needToReport;
    }

    public void setNeedToReport(boolean needToReport) {
        this.needToReport = needToReport;
    }
}
