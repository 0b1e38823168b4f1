package com.welrozo.session.storage.db.bean;

/**
 * A business notification as stored locally, keyed by id.
 */
public class NotifyMessageTable {
    private String id;
    private String bizTypeCode;
    private String businessId;
    private String content;
    private String eventCode;
    private String messageSource;
    private int msgType;
    private int noticeType;
    private long sendTime;
    private String summary;
    private String version;
    private String data;
    private int handleResult;

    public NotifyMessageTable() {
    }

    public NotifyMessageTable(String id, String bizTypeCode, String businessId, String content, String eventCode, String messageSource, int msgType, int noticeType, long sendTime, String summary, String version, String data, int handleResult) {
        this.id = id;
        this.bizTypeCode = bizTypeCode;
        this.businessId = businessId;
        this.content = content;
        this.eventCode = eventCode;
        this.messageSource = messageSource;
        this.msgType = msgType;
        this.noticeType = noticeType;
        this.sendTime = sendTime;
        this.summary = summary;
        this.version = version;
        this.data = data;
        this.handleResult = handleResult;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEventCode() {
        return this.eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getMessageSource() {
        return this.messageSource;
    }

    public void setMessageSource(String messageSource) {
        this.messageSource = messageSource;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getNoticeType() {
        return this.noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public long getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getHandleResult() {
        return this.handleResult;
    }

    public void setHandleResult(int handleResult) {
        this.handleResult = handleResult;
    }

}
