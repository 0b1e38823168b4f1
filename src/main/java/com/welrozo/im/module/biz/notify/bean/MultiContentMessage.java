/*
 * Serializable holder for a notification that carries several content entries: subject, send time,
 * image and link fields, and a list of MultiContent items. It has only plain accessors and no
 * logic.
 */
package com.welrozo.im.module.biz.notify.bean;

import java.io.Serializable;
import java.util.List;

public class MultiContentMessage implements Serializable {
    /**
     * A fixed version id keeps existing serialized instances readable as long as field changes
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String bizTypeCode;
    private String templateCode;
    private String businessId;
    private String subject;
    private long sendTime;
    private String imageUrl;
    private String mobilePointLink;
    /**
     * Null until set. The setter keeps the given list itself and the getter returns that same
     * reference, so outside edits show up here. Every element must be Serializable for this object
     * to serialize.
     */
    private List<MultiContent> multiContent;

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

    public String getMobilePointLink() {
        return mobilePointLink;
    }

    public void setMobilePointLink(String mobilePointLink) {
        this.mobilePointLink = mobilePointLink;
    }

    public List<MultiContent> getMultiContent() {
        return multiContent;
    }

    public void setMultiContent(List<MultiContent> multiContent) {
        this.multiContent = multiContent;
    }
}
