package com.welrozo.im.module.contacts.event;

/**
 * Description: 删除好友后的事件
 */
public class RemoveFriendEvent {
    private int friendId;

    public RemoveFriendEvent(int friendId) {
        this.friendId = friendId;
    }

    public int getFriendId() {
        return friendId;
    }
}
