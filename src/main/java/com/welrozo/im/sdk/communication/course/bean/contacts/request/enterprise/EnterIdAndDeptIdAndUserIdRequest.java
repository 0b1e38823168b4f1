package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class EnterIdAndDeptIdAndUserIdRequest implements RequestBean {

    private int enterId;
    private String deptId;
    private int userId;

    public EnterIdAndDeptIdAndUserIdRequest(int enterId, String deptId, int userId) {
        this.enterId = enterId;
        this.deptId = deptId;
        this.userId = userId;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
