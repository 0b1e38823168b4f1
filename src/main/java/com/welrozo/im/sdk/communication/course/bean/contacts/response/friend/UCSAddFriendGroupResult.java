/*
 * Wraps a single friend group id; the int field reads 0 until setFriendGroupId is called.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.friend;

/**
 * 添加好友分组结果信息
 */
public class UCSAddFriendGroupResult {
    /**好友分组id*/
    private int friendGroupId;

    public int getFriendGroupId() {
        return friendGroupId;
    }

    public void setFriendGroupId(int friendGroupId) {
        this.friendGroupId = friendGroupId;
    }
}
