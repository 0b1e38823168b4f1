/*
 * Groups three lists describing a whole enterprise: membership records, departments and detailed
 * users. The lists are separate references with no cross-checks, so a deptId in deptMembers need
 * not match any entry in depts. Each list is null until its setter runs.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

import java.util.ArrayList;

/**
 * 获取企业完整信息
 */

public class UCSEnterFullResult {

    private ArrayList<UCSDeptMemberInfo> deptMembers;

    private ArrayList<UCSDepartmentInfo> depts;

    private ArrayList<UCSEnterUserDetailInfo> users;

    public ArrayList<UCSDeptMemberInfo> getDeptMembers() {
        return deptMembers;
    }

    public void setDeptMembers(ArrayList<UCSDeptMemberInfo> deptMembers) {
        this.deptMembers = deptMembers;
    }


    public ArrayList<UCSDepartmentInfo> getDepts() {
        return depts;
    }

    public void setDepts(ArrayList<UCSDepartmentInfo> depts) {
        this.depts = depts;
    }

    public ArrayList<UCSEnterUserDetailInfo> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<UCSEnterUserDetailInfo> users) {
        this.users = users;
    }
}
