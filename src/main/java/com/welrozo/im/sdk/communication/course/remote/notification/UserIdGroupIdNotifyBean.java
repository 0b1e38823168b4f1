package com.welrozo.im.sdk.communication.course.remote.notification;

/**
 * 用户与群（或好友分组）的通知
 */
public class UserIdGroupIdNotifyBean {

    private int userId;
    private int groupId;

    public UserIdGroupIdNotifyBean(int userId, int groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
