/*
 * Holds the departments a user belongs to as a list of UCSDepartmentInfo under depts. It is stored
 * and returned by reference and is null until set.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

import java.util.ArrayList;

/**
 * 获取用户所属部门信息
 */

public class UCSUserDepartmentsBlock {

    private ArrayList<UCSDepartmentInfo> depts;

    public ArrayList<UCSDepartmentInfo> getDepts() {
        return depts;
    }

    public void setDepts(ArrayList<UCSDepartmentInfo> depts) {
        this.depts = depts;
    }
}
