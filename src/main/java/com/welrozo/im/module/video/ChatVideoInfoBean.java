/*
 * Carries one chat video message and the session it came from. VideoPreviewActivity sends it
 * through an Intent as Gson JSON and parses it back. From there, its fields feed forwarding and
 * the collect request. getSourceType turns the session type into the source code that collect
 * request expects.
 */
package com.welrozo.im.module.video;

import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageVideoOffline;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

/**
 * 会话内容中视频消息的封装
 */
public class ChatVideoInfoBean {
    //会话ID
    private int sessionId;
    //会话类型
    private int sessionType;
    //会话名称
    private String sessionName;
    //消息ID
    private String msgId;
    //视频消息
    private UCSMessageVideoOffline videoInfo;

    public ChatVideoInfoBean() {
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public UCSMessageVideoOffline getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(UCSMessageVideoOffline videoInfo) {
        this.videoInfo = videoInfo;
    }

    // 会话类型 1 -> 来源 1，会话类型 2 -> 来源 2，其他 -> 100
    public int getSourceType() {
        // Checks USER first, then GROUP, and anything else falls to 100. For example, a
        // sessionType equal to UCSSessionType.GROUP returns 2. An unset sessionType stays 0 and
        // maps to 100, unless one of the constants is 0.
        int sourceType;
        if (UCSSessionType.USER == sessionType) {
            sourceType = 1;
        } else if (UCSSessionType.GROUP == sessionType) {
            sourceType = 2;
        } else {
            sourceType = 100;
        }
        return sourceType;
    }
}
