/*
 * Wraps the group info returned for a join request; groupInfo stays null until setGroupInfo is
 * called.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

/**
 * 申请加群结果反馈结果
 */
public class UCSApplyGroupResult {
    private UCSGroupInfo groupInfo;

    public UCSGroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(UCSGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }
}
