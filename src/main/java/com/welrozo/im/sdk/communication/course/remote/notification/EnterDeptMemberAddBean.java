/*
 * Holds an enterprise id and a list of department member records. EnterpriseSyncNotification
 * serializes it with Gson as the JSON body for department member add (code 12), remove (code 13)
 * and update (code 14).
 */
package com.welrozo.im.sdk.communication.course.remote.notification;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberInfo;

import java.util.ArrayList;

public class EnterDeptMemberAddBean {
    private int enterId;//企业id
    private ArrayList<UCSDeptMemberInfo> deptMembers;//部门成员列表

    /**
     * Stores the caller's list reference as given, so later changes to that list also show in this
     * bean.
     */
    public EnterDeptMemberAddBean(int enterId,ArrayList<UCSDeptMemberInfo> deptMembers) {
        this.enterId = enterId;
        this.deptMembers = deptMembers;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public ArrayList<UCSDeptMemberInfo> getDeptMembers() {
        return deptMembers;
    }

    public void setDeptMembers(ArrayList<UCSDeptMemberInfo> deptMembers) {
        this.deptMembers = deptMembers;
    }
}
