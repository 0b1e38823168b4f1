/*
 * Result holder for one department view, adding an int enterId, a String deptId, two int counts
 * and two lists to BaseResult. One list holds DepartmentInfo and the other holds
 * DeptMemberTreeInfo. The counts are stored separately from the lists, and nothing here keeps
 * userCount equal to users.size() or deptCount equal to depts.size(); each count is whatever its
 * setter was given. Getters return the stored references directly.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.DepartmentInfo;
import com.welrozo.imsdk.types.DeptMemberTreeInfo;

import java.util.ArrayList;

public final class DepartmentTreeResult extends BaseResult {
    private int enterId = 0;
    /**
     * Starts as an empty string. The int fields start at 0 and the two lists start at null.
     */
    private String deptId = "";
    private int userCount = 0;
    private int deptCount = 0;
    private ArrayList<DepartmentInfo> depts;
    private ArrayList<DeptMemberTreeInfo> users;

    public int getEnterId() {
        return enterId;
    }

    public String getDeptId() {
        return deptId;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getDeptCount() {
        return deptCount;
    }

    public ArrayList<DepartmentInfo> getDepts() {
        return depts;
    }

    public ArrayList<DeptMemberTreeInfo> getUsers() {
        return users;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setDeptCount(int deptCount) {
        this.deptCount = deptCount;
    }

    public void setDepts(ArrayList<DepartmentInfo> depts) {
        this.depts = depts;
    }

    public void setUsers(ArrayList<DeptMemberTreeInfo> users) {
        this.users = users;
    }
}
