package com.welrozo.msg.message.bean.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

/**
 * Fields every message request carries: the session it belongs to, the message or messages it
 * names, the timestamp it starts from and the flag bits. Sent to the remote service as JSON.
 */
public class UCSBaseMsgRequestBean implements RequestBean {
    private int sessionId;          // 会话ID
    private int sessionType;        // 会话类型
    private String msgId;           // 消息ID
    private ArrayList<String> msgIds;
    private long timestamp;         // 时间戳
    private int flag;

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgIds(ArrayList<String> msgIds) {
        this.msgIds = msgIds;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
