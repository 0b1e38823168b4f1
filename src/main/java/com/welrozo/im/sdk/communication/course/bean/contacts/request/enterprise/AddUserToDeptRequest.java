package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class AddUserToDeptRequest implements RequestBean {

    private int enterId;
    private String deptId;
    private ArrayList<Integer> userIds;

    public AddUserToDeptRequest(int enterId, String deptId, ArrayList<Integer> userIds) {
        this.enterId = enterId;
        this.deptId = deptId;
        this.userIds = userIds;
    }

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

    public ArrayList<Integer> getUserIds() {
        return userIds;
    }

    public void setUserIds(ArrayList<Integer> userIds) {
        this.userIds = userIds;
    }
}
