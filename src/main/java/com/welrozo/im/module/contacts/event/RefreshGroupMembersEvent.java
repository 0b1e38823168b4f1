package com.welrozo.im.module.contacts.event;

/**
 * Description: 群成员变化（邀请、移除）后的刷新事件
 */
public class RefreshGroupMembersEvent {
    private int groupId;

    public RefreshGroupMembersEvent(int groupId) {
        this.groupId = groupId;
    }
}
