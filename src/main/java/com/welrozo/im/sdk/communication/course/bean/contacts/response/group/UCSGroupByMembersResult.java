/*
 * Pairs a group's base info with that group's last message for a lookup of groups by members. Both
 * fields are references with no starting value, so each getter returns null until its setter has
 * run.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;

/**
 * 通过成员查找群组结果信息
 */
public class UCSGroupByMembersResult {

    /**群基础信息*/
    private UCSGroupInfo groupInfo;
    /**群组最后一条消息*/
    private UCSMessageItem lastMessage;

    public UCSGroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(UCSGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public UCSMessageItem getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(UCSMessageItem lastMessage) {
        this.lastMessage = lastMessage;
    }
}
