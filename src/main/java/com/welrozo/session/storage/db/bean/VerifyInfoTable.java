package com.welrozo.session.storage.db.bean;

/**
 * A verification message (friend, group or enterprise request) as stored locally, keyed by id;
 * isShow tells whether it was shown, result how it was handled.
 */
public class VerifyInfoTable {
    private String id;
    private long msgId;
    private String bizTypeCode;
    private String businessId;
    private int msgType;
    private String content;
    private long sendTime;
    private int result;
    private boolean isShow;
    private boolean isTop;
    private int sessionId;
    private int sessionType;

    public VerifyInfoTable() {
    }

    public VerifyInfoTable(String id, long msgId, String bizTypeCode, String businessId, int msgType, String content, long sendTime, int result, boolean isShow, boolean isTop, int sessionId, int sessionType) {
        this.id = id;
        this.msgId = msgId;
        this.bizTypeCode = bizTypeCode;
        this.businessId = businessId;
        this.msgType = msgType;
        this.content = content;
        this.sendTime = sendTime;
        this.result = result;
        this.isShow = isShow;
        this.isTop = isTop;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getMsgId() {
        return this.msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getBizTypeCode() {
        return this.bizTypeCode;
    }

    public void setBizTypeCode(String bizTypeCode) {
        this.bizTypeCode = bizTypeCode;
    }

    public String getBusinessId() {
        return this.businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getResult() {
        return this.result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public boolean getIsShow() {
        return this.isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getIsTop() {
        return this.isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public int getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionType() {
        return this.sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

}
