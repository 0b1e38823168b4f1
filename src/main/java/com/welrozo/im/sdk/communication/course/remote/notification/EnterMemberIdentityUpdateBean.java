package com.welrozo.im.sdk.communication.course.remote.notification;

/**
 * 企业成员身份变更的通知
 */
public class EnterMemberIdentityUpdateBean {

    private int enterId;
    private int userId;
    private int identity;

    public EnterMemberIdentityUpdateBean(int enterId, int userId, int identity) {
        this.enterId = enterId;
        this.userId = userId;
        this.identity = identity;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
