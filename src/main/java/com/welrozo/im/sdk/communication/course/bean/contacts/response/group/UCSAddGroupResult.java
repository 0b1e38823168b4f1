/*
 * Pairs one group's info with its member list for a batch group creation result.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

import java.util.ArrayList;

/**
 * 批量建群返回结果信息
 */
public class UCSAddGroupResult {

    /**群组信息*/
    private UCSGroupInfo groupInfo;

    /**群组成员*/
    private ArrayList<UCSGroupMember> groupMembers;

    public UCSGroupInfo getGroupInfo() {
        return groupInfo;
    }

    public ArrayList<UCSGroupMember> getGroupMembers() {
        // Null until setGroupMembers stores a list; after that the stored list itself is returned,
        // not a copy.
        return groupMembers;
    }

    public void setGroupInfo(UCSGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setGroupMembers(ArrayList<UCSGroupMember> groupMembers) {
        this.groupMembers = groupMembers;
    }
}
