package com.welrozo.session.storage.db.bean;

/**
 * An event template of a business type as stored locally, keyed by id; contentFormat is the template text.
 */
public class EventTemplateTable {
    private String bizTypeCode;
    private String eventName;
    private String eventCode;
    private String contentFormat;
    private short actionType;
    private String actionUrl;
    private String notifyScopeDesc;
    private short feedbackFlag;
    private short version;
    private String remark;
    private String id;

    public EventTemplateTable() {
    }

    /**
     * The key joins the business type and the event code, as BizTemplateTable does with its
     * template code.
     */
    public void generatePrimaryKey() {
        id = bizTypeCode + "_" + eventCode;
    }

    public EventTemplateTable(String bizTypeCode, String eventName, String eventCode, String contentFormat, short actionType, String actionUrl, String notifyScopeDesc, short feedbackFlag, short version, String remark, String id) {
        this.bizTypeCode = bizTypeCode;
        this.eventName = eventName;
        this.eventCode = eventCode;
        this.contentFormat = contentFormat;
        this.actionType = actionType;
        this.actionUrl = actionUrl;
        this.notifyScopeDesc = notifyScopeDesc;
        this.feedbackFlag = feedbackFlag;
        this.version = version;
        this.remark = remark;
        this.id = id;
    }

    public String getBizTypeCode() {
        return this.bizTypeCode;
    }

    public void setBizTypeCode(String bizTypeCode) {
        this.bizTypeCode = bizTypeCode;
    }

    public String getEventName() {
        return this.eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventCode() {
        return this.eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getContentFormat() {
        return this.contentFormat;
    }

    public void setContentFormat(String contentFormat) {
        this.contentFormat = contentFormat;
    }

    public short getActionType() {
        return this.actionType;
    }

    public void setActionType(short actionType) {
        this.actionType = actionType;
    }

    public String getActionUrl() {
        return this.actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getNotifyScopeDesc() {
        return this.notifyScopeDesc;
    }

    public void setNotifyScopeDesc(String notifyScopeDesc) {
        this.notifyScopeDesc = notifyScopeDesc;
    }

    public short getFeedbackFlag() {
        return this.feedbackFlag;
    }

    public void setFeedbackFlag(short feedbackFlag) {
        this.feedbackFlag = feedbackFlag;
    }

    public short getVersion() {
        return this.version;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
