package com.welrozo.im.sdk.communication.course.remote.notification;

/**
 * 群成员身份变更的通知
 */
public class GroupMemberIdentityChangeNotifyBean {

    private int groupId;
    private int userId;
    private int identity;

    public GroupMemberIdentityChangeNotifyBean(int groupId, int userId, int identity) {
        this.groupId = groupId;
        this.userId = userId;
        this.identity = identity;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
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
