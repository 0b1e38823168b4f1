package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class EditGroupAvatarRequest implements RequestBean {

    private int groupId;
    private String avatar;

    public EditGroupAvatarRequest(int groupId, String avatar) {
        this.groupId = groupId;
        this.avatar = avatar;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
