package com.welrozo.im.sdk.communication.course.bean.collect;

/**
 * 收藏的数据：来源会话与收藏内容
 */
public class UCSCollectDataBean<T extends BaseCollectContent> {

    private int sessionId;
    private String sessionName;
    private String sessionAvatar;
    private int contentType;
    private T content;

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getSessionAvatar() {
        return sessionAvatar;
    }

    public void setSessionAvatar(String sessionAvatar) {
        this.sessionAvatar = sessionAvatar;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
