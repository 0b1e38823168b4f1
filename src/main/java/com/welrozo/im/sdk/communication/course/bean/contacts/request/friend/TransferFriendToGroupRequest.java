package com.welrozo.im.sdk.communication.course.bean.contacts.request.friend;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class TransferFriendToGroupRequest implements RequestBean {

    private int friendGroupId;
    private int userId;

    public TransferFriendToGroupRequest(int friendGroupId, int userId) {
        this.friendGroupId = friendGroupId;
        this.userId = userId;
    }

    public int getFriendGroupId() {
        return friendGroupId;
    }

    public void setFriendGroupId(int friendGroupId) {
        this.friendGroupId = friendGroupId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
