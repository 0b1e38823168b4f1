package com.welrozo.im.module.contacts.data;

/**
 * 组织架构顶部的层级导航中的一级：0 通讯录，1 企业，2 部门
 */
public class DeparmentTreeTitleEntity {
    private final int type;
    private int enterId;
    private String enterName;
    private String deptId;
    private String deptName;

    public DeparmentTreeTitleEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public String getEnterName() {
        return enterName;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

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
}
