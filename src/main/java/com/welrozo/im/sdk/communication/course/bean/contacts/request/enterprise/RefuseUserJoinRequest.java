/*
 * Holds a user id, an apply code, an enterprise id, a foreverRefuse flag and refuseContent text as
 * a mutable RequestBean that is filled only through setters.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

/**
 * No constructor is declared, so Java supplies a no-argument one. A new instance starts with both
 * ids at 0, foreverRefuse false and both strings null until each setter is called.
 */
public class RefuseUserJoinRequest implements RequestBean {
    private int userId;
    private String applyCode;
    private int enterId;
    private boolean foreverRefuse;
    private String refuseContent;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public boolean isForeverRefuse() {
        return foreverRefuse;
    }

    public void setForeverRefuse(boolean foreverRefuse) {
        this.foreverRefuse = foreverRefuse;
    }

    public String getRefuseContent() {
        return refuseContent;
    }

    public void setRefuseContent(String refuseContent) {
        this.refuseContent = refuseContent;
    }
}
