package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class ForbidTalkGroupUserRequest implements RequestBean {

    private int groupId;
    private int userId;
    private int duration;

    public ForbidTalkGroupUserRequest(int groupId, int userId, int duration) {
        this.groupId = groupId;
        this.userId = userId;
        this.duration = duration;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
