package com.welrozo.im.module.browser.bean.request;

/**
 * 打开会话的访问协议
 */
public class OpenChatRequest {

    private String sessionId; //会话id
    private int sessionType; //会话类型
    private String content; //预填的消息内容

    public String getSessionId() {
        return sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public String getContent() {
        return content;
    }
}
