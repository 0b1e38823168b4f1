/*
 * Pairs a user id with an isUnFriend flag as a mutable RequestBean.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.friend;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class RemoveFriendRequest implements RequestBean {
    public RemoveFriendRequest(int userId, boolean isUnFriend) {
        this.userId = userId;
        this.isUnFriend = isUnFriend;
    }

    private int userId;
    /**
     * The field keeps its is-prefix, so its accessors are isUnFriend and setUnFriend, and the
     * boolean property they form is named unFriend.
     */
    private boolean isUnFriend;
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isUnFriend() {
        return isUnFriend;
    }

    public void setUnFriend(boolean unFriend) {
        isUnFriend = unFriend;
    }
}
