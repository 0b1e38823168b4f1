package com.welrozo.im.sdk.communication.course.bean.message.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

/**
 * 消息请求的公共参数（与客户端 UCSBaseMsgRequestBean 的字段一致）
 */
public class BaseMsgRequestBean implements RequestBean {

    private int sessionId;
    private int sessionType;
    private String msgId;
    private ArrayList<String> msgIds;
    private long timestamp;
    private int flag;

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

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public ArrayList<String> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(ArrayList<String> msgIds) {
        this.msgIds = msgIds;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
