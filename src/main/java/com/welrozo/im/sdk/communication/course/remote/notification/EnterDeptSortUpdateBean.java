/*
 * Carries an enterprise id, a department id and a list of department records.
 * EnterpriseSyncNotification serializes it with Gson for the department sort update notification,
 * code 16.
 */
package com.welrozo.im.sdk.communication.course.remote.notification;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;

import java.util.ArrayList;

public class EnterDeptSortUpdateBean {
    private int enterId;//企业id
    private String deptId;//部门id
    /**
     * Filled from the SDK's DepartmentInfo list by a JSON round trip. Only fields whose names
     * match UCSDepartmentInfo carry over; any others are dropped.
     */
    private ArrayList<UCSDepartmentInfo> depts; //部门信息

    public EnterDeptSortUpdateBean(int enterId,String deptId,ArrayList<UCSDepartmentInfo> depts) {
        this.enterId = enterId;
        this.deptId = deptId;
        this.depts = depts;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public ArrayList<UCSDepartmentInfo> getDepts() {
        return depts;
    }

    public void setDepts(ArrayList<UCSDepartmentInfo> depts) {
        this.depts = depts;
    }
}
