/*
 * Pairs an enterprise id with a list of department ids. EnterpriseSyncNotification sends it as
 * JSON for both department removal (code 10) and department update (code 11).
 */
package com.welrozo.im.sdk.communication.course.remote.notification;

import java.util.ArrayList;

public class EnterDeptRemoveBean {
    private int enterId;//企业id
    private ArrayList<String> deptIds;//部门id列表

    /**
     * Keeps the given list by reference, with no copy and no check.
     */
    public EnterDeptRemoveBean(int enterId, ArrayList<String> deptIds) {
        this.enterId = enterId;
        this.deptIds = deptIds;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public ArrayList<String> getDeptIds() {
        return deptIds;
    }

    public void setDeptIds(ArrayList<String> deptIds) {
        this.deptIds = deptIds;
    }
}
