/*
 * Carries an enterprise id, a requesting user id, an invitation code, a foreverRefuse flag and
 * refuseContent text as a mutable RequestBean. One constructor sets all five, and plain accessors
 * can replace them.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class RefuseEnterInviteRequest implements RequestBean {
    /**
     * The first three arguments match the order of AcceptEnterInviteRequest's constructor, with
     * foreverRefuse and refuseContent added after them; refuseContent may be null or empty because
     * nothing checks it.
     */
    public RefuseEnterInviteRequest(int enterId, int reqUserId, String invitationCode, boolean foreverRefuse, String refuseContent) {
        this.enterId = enterId;
        this.reqUserId = reqUserId;
        this.invitationCode = invitationCode;
        this.foreverRefuse = foreverRefuse;
        this.refuseContent = refuseContent;
    }

    private int enterId;

    private int reqUserId;

    private String invitationCode;

    /**
     * Read through isForeverRefuse, the usual boolean getter form, rather than through a
     * get-prefixed method.
     */
    private boolean foreverRefuse;

    private String refuseContent;

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public int getReqUserId() {
        return reqUserId;
    }

    public void setReqUserId(int reqUserId) {
        this.reqUserId = reqUserId;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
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
