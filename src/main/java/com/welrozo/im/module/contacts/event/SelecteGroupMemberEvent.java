/*
 * Pairs one UCSGroupMember with an int group number, both set at construction and replaceable
 * through setters. Nothing is checked, so a null member or any number is stored and returned
 * exactly as given.
 */
package com.welrozo.im.module.contacts.event;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;

/**
 * Description: 选择艾特人员
 */

public class SelecteGroupMemberEvent {

    private UCSGroupMember mGroupMemberInfo;
    private int mGroupNumber;

    public SelecteGroupMemberEvent(UCSGroupMember groupMemberInfo, int groupNumber) {
        this.mGroupMemberInfo = groupMemberInfo;
        this.mGroupNumber = groupNumber;
    }

    public UCSGroupMember getGroupMemberInfo() {
        return mGroupMemberInfo;
    }

    public void setGroupMemberInfo(UCSGroupMember groupMemberInfo) {
        this.mGroupMemberInfo = groupMemberInfo;
    }

    public int getGroupNumber() {
        return mGroupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.mGroupNumber = groupNumber;
    }
}
