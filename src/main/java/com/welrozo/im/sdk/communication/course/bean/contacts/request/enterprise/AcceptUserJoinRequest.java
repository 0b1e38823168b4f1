/*
 * Holds a user id, an apply code and an enterprise id as a mutable RequestBean; the constructor
 * sets all three and the accessors read or replace them without any checks.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class AcceptUserJoinRequest implements RequestBean {
    /**
     * The argument order is userId, applyCode, enterId, while ApplyUserJoinEnterRequest in this
     * package takes the enterprise id first, so callers must match this order.
     */
    public AcceptUserJoinRequest(int userId, String applyCode, int enterId) {
        this.userId = userId;
        this.applyCode = applyCode;
        this.enterId = enterId;
    }

    private int userId;
    private String applyCode;
    private int enterId;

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
}
