/*
 * Holds the groups that belong to the current user, selected by role; the setter stores the list
 * and the getter returns it unchanged.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

import java.util.ArrayList;

/**
 * 按角色获取当前用户群 result
 */

public class UCSUserGroupsResult {
    /**
     * Null until setGroupInfoList is called; the getter and setter share this one reference
     * without copying.
     */
    private ArrayList<UCSGroupInfo> result;

    public ArrayList<UCSGroupInfo> getGroupInfoList() {
        return result;
    }

    public void setGroupInfoList(ArrayList<UCSGroupInfo> groupInfoList) {
        this.result = groupInfoList;
    }
}
