package com.welrozo.imsdk.service.result;

/**
 * Result of recalling a message: the recalled message id.
 */
public final class RecallMessageResult extends BaseResult {
    private String msgId = "";

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
