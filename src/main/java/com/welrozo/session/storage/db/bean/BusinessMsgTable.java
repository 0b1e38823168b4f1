/*
 * Holds one business message record as a plain mutable object with twenty-five fields. The fields
 * are filled either all at once by the full constructor or one by one through setters after the
 * empty constructor, and they are read back through getters. No method checks or converts a value,
 * so each getter returns exactly what was last stored. The pinned flag has two accessor pairs,
 * isTop/setTop and getIsTop/setIsTop, and both pairs share one field, so they always see the same
 * value.
 */
package com.welrozo.session.storage.db.bean;

public class BusinessMsgTable {

    /**
     * Every field except unReadCount has package access, so classes in this package can read or
     * write it directly and bypass the setters; unReadCount is private and can only be reached
     * through its getter and setter.
     */
    String msgId;
    int msgType;
    int noticeType;
    String bizTypeCode;
    String templateCode;
    String businessId;
    String subject;
    String summary;
    String content;
    int enterId;
    String enterName;
    String imageUrl;
    int attachNum;
    String form;
    String multiContent;
    String rich;
    String linkUrl;
    String pointLink;
    String version;
    /**
     * sendTime is the only long field; isShow is an int rather than a boolean, so it keeps
     * whatever number is stored and is not limited to two values.
     */
    long sendTime;
    int isShow;
    int sessionId;
    int sessionType;
    boolean isTop;
    private int unReadCount;

    /**
     * Assigns all twenty-five arguments to the fields in declaration order, with no null or range
     * checks. Many neighbouring parameters share a type (subject, summary and content are three
     * Strings in a row), so a swapped argument would still compile and be stored silently.
     */
    public BusinessMsgTable(String msgId, int msgType, int noticeType, String bizTypeCode, String templateCode, String businessId, String subject, String summary, String content, int enterId, String enterName, String imageUrl, int attachNum, String form, String multiContent, String rich, String linkUrl, String pointLink, String version, long sendTime, int isShow, int sessionId, int sessionType, boolean isTop, int unReadCount) {
        this.msgId = msgId;
        this.msgType = msgType;
        this.noticeType = noticeType;
        this.bizTypeCode = bizTypeCode;
        this.templateCode = templateCode;
        this.businessId = businessId;
        this.subject = subject;
        this.summary = summary;
        this.content = content;
        this.enterId = enterId;
        this.enterName = enterName;
        this.imageUrl = imageUrl;
        this.attachNum = attachNum;
        this.form = form;
        this.multiContent = multiContent;
        this.rich = rich;
        this.linkUrl = linkUrl;
        this.pointLink = pointLink;
        this.version = version;
        this.sendTime = sendTime;
        this.isShow = isShow;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.isTop = isTop;
        this.unReadCount = unReadCount;
    }

    /**
     * Leaves every String null, every number 0 and isTop false until setters fill them.
     */
    public BusinessMsgTable() {
    }

    /**
     * isTop and setTop use the same field as getIsTop and setIsTop further down, so a value set
     * through one pair is returned by the other.
     */
    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getBizTypeCode() {
        return bizTypeCode;
    }

    public void setBizTypeCode(String bizTypeCode) {
        this.bizTypeCode = bizTypeCode;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public String getEnterName() {
        return enterName;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getAttachNum() {
        return attachNum;
    }

    public void setAttachNum(int attachNum) {
        this.attachNum = attachNum;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getMultiContent() {
        return multiContent;
    }

    public void setMultiContent(String multiContent) {
        this.multiContent = multiContent;
    }

    public String getRich() {
        return rich;
    }

    public void setRich(String rich) {
        this.rich = rich;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPointLink() {
        return pointLink;
    }

    public void setPointLink(String pointLink) {
        this.pointLink = pointLink;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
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

    /**
     * Returns the same field as isTop(), and since there is only one backing field the two getters
     * can never disagree.
     */
    public boolean getIsTop() {
        return this.isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * unReadCount is stored without a floor, so a negative count is kept exactly as given and
     * returned here unchanged.
     */
    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
