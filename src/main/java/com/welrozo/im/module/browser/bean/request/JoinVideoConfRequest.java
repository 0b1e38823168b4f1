package com.welrozo.im.module.browser.bean.request;

/**
 * 加入视频会议的访问协议
 */
public class JoinVideoConfRequest {

    private String sessionID; //会议id
    private String sessionName; //会议名称

    public String getSessionID() {
        return sessionID;
    }

    public String getSessionName() {
        return sessionName;
    }
}
