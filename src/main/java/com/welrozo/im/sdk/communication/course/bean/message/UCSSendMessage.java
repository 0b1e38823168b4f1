package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 消息发送的状态与进度
 */
public class UCSSendMessage<T> {

    private T messageItem;
    private String msgId;
    private int sendStatus;
    private int sessionId;
    private int sessionType;
    private long timestamp;
    private String errorMessage;
    private String methodName;
    private long reqId;

    public T getMessageItem() {
        return messageItem;
    }

    public void setMessageItem(T messageItem) {
        this.messageItem = messageItem;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setReqId(long reqId) {
        this.reqId = reqId;
    }
}
