package com.welrozo.im.sdk.communication.course.bean.config.response;

/**
 * 对应 imsdk IndustryDept 的数据，枚举以 int 表示
 */
public class UCSIndustryDeptInfo {

    private String deptId;
    private String deptName;
    private String parentId;
    private int sortNo;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }
}
