package com.welrozo.im.module.contacts.event;

/**
 * Description: 已发送好友申请的事件
 */
public class SendAddFriendEvent {
    private int userId;

    public SendAddFriendEvent(int userId) {
        this.userId = userId;
    }
}
