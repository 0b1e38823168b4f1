/*
 * Result holder adding three lists to BaseResult: DepartmentInfo, DeptMemberInfo and
 * EnterUserDetailInfo. Each list is set and read independently, and the class links no entries
 * across them. Any list that was never set stays null. Getters return the stored lists themselves,
 * so edits to them show through this object.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.DepartmentInfo;
import com.welrozo.imsdk.types.DeptMemberInfo;
import com.welrozo.imsdk.types.EnterUserDetailInfo;

import java.util.ArrayList;

public final class EnterFullResult extends BaseResult {
    private ArrayList<DepartmentInfo>   depts;
    private ArrayList<DeptMemberInfo>   deptMembers;
    private ArrayList<EnterUserDetailInfo>   users;

    public ArrayList<DeptMemberInfo> getDeptMembers() {
        return deptMembers;
    }

    public ArrayList<DepartmentInfo> getDepts() {
        return depts;
    }

    public ArrayList<EnterUserDetailInfo> getUsers() {
        return users;
    }

    public void setDeptMembers(ArrayList<DeptMemberInfo> deptMembers) {
        this.deptMembers = deptMembers;
    }

    public void setDepts(ArrayList<DepartmentInfo> depts) {
        this.depts = depts;
    }

    public void setUsers(ArrayList<EnterUserDetailInfo> users) {
        this.users = users;
    }

}
