/*
 * Carries an enterprise id, a requesting user id and an invitation code as a mutable RequestBean.
 * The constructor fills all three, and plain getters and setters expose them with no checks.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class AcceptEnterInviteRequest implements RequestBean {

    /**
     * Stores the arguments as given; a null or empty invitationCode is kept unchanged, since
     * neither this constructor nor the setters validate any field.
     */
    public AcceptEnterInviteRequest(int enterId, int reqUserId, String invitationCode) {
        this.enterId = enterId;
        this.reqUserId = reqUserId;
        this.invitationCode = invitationCode;
    }

    private int enterId;

    private int reqUserId;

    private String invitationCode;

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
}
