/*
 * A single group-member search entry: the info for one group together with a list of group
 * members. Both fields start as null and are filled only through their setters.
 */
package com.welrozo.im.sdk.communication.course.bean.search.result;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;

import java.util.ArrayList;

/**
 * 群成员搜索结果
 */
public class UCSGroupMemberSearch {
    private UCSGroupInfo groupInfo;

    public UCSGroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(UCSGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller show up
     * here. It is null until setGroupMembers is called.
     */
    public ArrayList<UCSGroupMember> getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(ArrayList<UCSGroupMember> groupMembers) {
        this.groupMembers = groupMembers;
    }

    private ArrayList<UCSGroupMember> groupMembers;

}
