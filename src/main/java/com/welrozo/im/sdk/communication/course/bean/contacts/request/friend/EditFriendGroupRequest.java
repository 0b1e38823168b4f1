package com.welrozo.im.sdk.communication.course.bean.contacts.request.friend;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class EditFriendGroupRequest implements RequestBean {

    private int friendGroupId;
    private String friendGroupName;

    public EditFriendGroupRequest(int friendGroupId, String friendGroupName) {
        this.friendGroupId = friendGroupId;
        this.friendGroupName = friendGroupName;
    }

    public int getFriendGroupId() {
        return friendGroupId;
    }

    public void setFriendGroupId(int friendGroupId) {
        this.friendGroupId = friendGroupId;
    }

    public String getFriendGroupName() {
        return friendGroupName;
    }
}
