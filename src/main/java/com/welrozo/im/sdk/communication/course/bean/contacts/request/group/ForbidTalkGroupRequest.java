package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class ForbidTalkGroupRequest implements RequestBean {

    private int groupId;
    private int duration;

    public ForbidTalkGroupRequest(int groupId, int duration) {
        this.groupId = groupId;
        this.duration = duration;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
