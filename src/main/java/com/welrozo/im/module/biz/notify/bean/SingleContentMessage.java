/*
 * Serializable holder for a notification with one body of content: routing codes, subject, sender
 * name, send time, summary and text, two counters, and three lists of form, rich and detail-link
 * parts. It has only plain accessors, and no field is checked or derived.
 */
package com.welrozo.im.module.biz.notify.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class's members. Adding, removing
 * or retyping any of them changes that id, and copies serialized earlier can no longer be read
 * back.
 */
public class SingleContentMessage implements Serializable {

    private String bizTypeCode;
    private String templateCode;
    /**
     * Starts false, and nothing in this class changes it, so its meaning rests entirely on the
     * callers of setHasSetReadStatus.
     */
    private boolean hasSetReadStatus ;
    private String businessId;
    private String subject;
    private String enterName;
    private long sendTime;
    private String imageUrl;
    private String summary;
    private String mobilePointLink;
    private String content;
    /**
     * Both counters default to 0 when never set. The values a caller may use for feedbackFlag are
     * not defined here.
     */
    private int attachNum;
    private int feedbackFlag;
    /**
     * Each list is null until set, and the setters keep the caller's list rather than a copy. All
     * elements must be Serializable for this object to serialize, which SingleContentDetailLink
     * is.
     */
    private List<SingleContentForm> form;
    private List<SingleContentRich> rich;
    private List<SingleContentDetailLink> detailLink;

    public boolean isHasSetReadStatus() {
        return hasSetReadStatus;
    }

    public void setHasSetReadStatus(boolean hasSetReadStatus) {
        this.hasSetReadStatus = hasSetReadStatus;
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

    public String getEnterName() {
        return enterName;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getMobilePointLink() {
        return mobilePointLink;
    }

    public void setMobilePointLink(String mobilePointLink) {
        this.mobilePointLink = mobilePointLink;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAttachNum() {
        return attachNum;
    }

    public void setAttachNum(int attachNum) {
        this.attachNum = attachNum;
    }

    public int getFeedbackFlag() {
        return feedbackFlag;
    }

    public void setFeedbackFlag(int feedbackFlag) {
        this.feedbackFlag = feedbackFlag;
    }

    public List<SingleContentForm> getForm() {
        return form;
    }

    public void setForm(List<SingleContentForm> form) {
        this.form = form;
    }

    public List<SingleContentRich> getRich() {
        return rich;
    }

    public void setRich(List<SingleContentRich> rich) {
        this.rich = rich;
    }

    public List<SingleContentDetailLink> getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(List<SingleContentDetailLink> detailLink) {
        this.detailLink = detailLink;
    }

}
