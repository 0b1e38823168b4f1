package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

import java.util.ArrayList;

/**
 * 对应 imsdk DepartmentTreeResult 的数据，枚举以 int 表示
 */
public class UCSDepartmentTreeResult {

    private int enterId;
    private String deptId;
    private int userCount;
    private int deptCount;
    private ArrayList<UCSDepartmentInfo> depts;
    private ArrayList<UCSDeptMemberTreeInfo> users;
    private String deptName;

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getDeptCount() {
        return deptCount;
    }

    public void setDeptCount(int deptCount) {
        this.deptCount = deptCount;
    }

    public ArrayList<UCSDepartmentInfo> getDepts() {
        return depts;
    }

    public void setDepts(ArrayList<UCSDepartmentInfo> depts) {
        this.depts = depts;
    }

    public ArrayList<UCSDeptMemberTreeInfo> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<UCSDeptMemberTreeInfo> users) {
        this.users = users;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
