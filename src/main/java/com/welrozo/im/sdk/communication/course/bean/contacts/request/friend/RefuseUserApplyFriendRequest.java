/*
 * Carries an apply code, a user id, a foreverRefuse flag and refuseContent text as a mutable
 * RequestBean. It mirrors RefuseUserJoinRequest's fields without the enterprise id.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.friend;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class RefuseUserApplyFriendRequest implements RequestBean {

    /**
     * Unlike RefuseUserJoinRequest, this class sets every field at construction. refuseContent is
     * stored unchecked, so a null value stays null.
     */
    public RefuseUserApplyFriendRequest(String applyCode, int userId, boolean foreverRefuse, String refuseContent) {
        this.applyCode = applyCode;
        this.userId = userId;
        this.foreverRefuse = foreverRefuse;
        this.refuseContent = refuseContent;
    }

    private String applyCode;

    private int userId;

    /**
     * Exposed through isForeverRefuse and setForeverRefuse, the standard boolean accessor pair.
     */
    private boolean foreverRefuse;

    private String refuseContent;


    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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
