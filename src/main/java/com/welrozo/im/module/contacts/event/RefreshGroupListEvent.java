package com.welrozo.im.module.contacts.event;

/**
 * Description: 群列表需要刷新的事件（建群、改群资料、退群、解散群）
 */
public class RefreshGroupListEvent {
    private int groupId;

    public RefreshGroupListEvent() {
    }

    public RefreshGroupListEvent(int groupId) {
        this.groupId = groupId;
    }
}
