/*
 * Carries an apply code, a user id and a friend group id as a mutable RequestBean, set by the
 * constructor and replaceable through plain accessors.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.friend;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class AcceptUserApplyFriendRequest implements RequestBean {
    /**
     * The String applyCode comes before the two int ids, so it cannot be mixed up with them, but
     * userId and friendGroupId can still be swapped without a compile error.
     */
    public AcceptUserApplyFriendRequest(String applyCode, int userId, int friendGroupId) {
        this.applyCode = applyCode;
        this.userId = userId;
        this.friendGroupId = friendGroupId;
    }

    private String applyCode;

    private int userId;

    private int friendGroupId;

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

    public int getFriendGroupId() {
        return friendGroupId;
    }

    public void setFriendGroupId(int friendGroupId) {
        this.friendGroupId = friendGroupId;
    }
}
