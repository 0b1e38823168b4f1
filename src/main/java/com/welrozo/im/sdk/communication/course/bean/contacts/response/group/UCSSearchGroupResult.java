/*
 * Holds the list of public group records that a group search returns; the setter stores the list
 * and the getter hands back that same reference.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

import java.util.ArrayList;

/**
 * 查找群结果实体对象
 */

public class UCSSearchGroupResult {
    /**
     * Null until setGroupPublicInfoList is called; the getter returns this exact list, so changes
     * a caller makes to it show here too.
     */
    private ArrayList<UCSGroupPublicInfo> result;

    public ArrayList<UCSGroupPublicInfo> getGroupPublicInfoList() {
        return result;
    }

    public void setGroupPublicInfoList(ArrayList<UCSGroupPublicInfo> groupPublicInfoList) {
        this.result = groupPublicInfoList;
    }
}
