/*
 * Wraps a list of per-group member results, each pairing a group number with its members; the list
 * is null until setGroupMembersResultList runs.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

import java.util.ArrayList;

/**
 * 获取所有群成员
 */
public class UCSGroupsMembersResult {

    /**群成员集合*/
    private ArrayList<UCSGroupMembersResult> result;

    public ArrayList<UCSGroupMembersResult> getGroupMembersResultList() {
        return result;
    }

    public void setGroupMembersResultList(ArrayList<UCSGroupMembersResult> result) {
        this.result = result;
    }
}
