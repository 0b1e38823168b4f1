/*
 * Serializable description-and-link entry attached to a single-content notification, with a read
 * flag.
 */
package com.welrozo.im.module.biz.notify.bean;

import java.io.Serializable;

public class SingleContentDetailLink implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to true, so an entry counts as read unless setRead(false) is called; the accessors
     * expose it as the bean property read.
     */
    private boolean isRead = true;
    private String desc;
    private String mobileLinkUrl;

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMobileLinkUrl() {
        return mobileLinkUrl;
    }

    public void setMobileLinkUrl(String mobileLinkUrl) {
        this.mobileLinkUrl = mobileLinkUrl;
    }
}
