package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 对应 imsdk RecallMessageResult 的数据，枚举以 int 表示
 */
public class UCSRecallMessageResult {

    private String msgId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
