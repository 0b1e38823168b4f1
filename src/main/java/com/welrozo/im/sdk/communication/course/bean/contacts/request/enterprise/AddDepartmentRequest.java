package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class AddDepartmentRequest implements RequestBean {

    private int enterId;
    private String parentDeptId;
    private String deptName;
    private int sortNo;
    private String synopsis;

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

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }
}
