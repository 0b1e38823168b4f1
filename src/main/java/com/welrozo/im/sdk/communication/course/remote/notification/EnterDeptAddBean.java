package com.welrozo.im.sdk.communication.course.remote.notification;

/**
 * 企业新增部门的通知
 */
public class EnterDeptAddBean {

    private int enterId;
    private String parentDeptId;
    private String deptId;

    public EnterDeptAddBean(int enterId, String parentDeptId, String deptId) {
        this.enterId = enterId;
        this.parentDeptId = parentDeptId;
        this.deptId = deptId;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public String getParentDeptId() {
        return parentDeptId;
    }

    public void setParentDeptId(String parentDeptId) {
        this.parentDeptId = parentDeptId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
