/*
 * Pairs a group number, which starts at 0, with that group's member list. The list is kept in the
 * field result, stays null until setGroupMemberList runs, and is returned without copying.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

import java.util.ArrayList;

/**
 * 查询群成员 结果
 */
public class UCSGroupMembersResult {

    /**群号*/
    private int groupNumber;
    /**群成员集合*/
    private ArrayList<UCSGroupMember> result;

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public ArrayList<UCSGroupMember> getGroupMemberList() {
        return result;
    }

    public void setGroupMemberList(ArrayList<UCSGroupMember> result) {
        this.result = result;
    }
}
