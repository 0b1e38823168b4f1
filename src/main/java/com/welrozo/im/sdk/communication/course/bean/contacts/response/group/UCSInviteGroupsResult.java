/*
 * Wraps the list of invitation results in the field result. getInviteGroupResultList returns null
 * until the setter stores a list, then returns that list uncopied.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

import java.util.ArrayList;

/**
 * 邀请信息 结果
 */
public class UCSInviteGroupsResult {

    /**邀请结果列表*/
    private ArrayList<UCSInviteGroupResult> result;

    public ArrayList<UCSInviteGroupResult> getInviteGroupResultList() {
        return result;
    }

    public void setInviteGroupResultList(ArrayList<UCSInviteGroupResult> result) {
        this.result = result;
    }
}
