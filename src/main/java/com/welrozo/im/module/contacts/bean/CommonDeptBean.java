package com.welrozo.im.module.contacts.bean;

/**
 * 用户设置的一个常用部门（以 JSON 列表存在 SharePrefs 中）
 */
public class CommonDeptBean {
    private int enterId;
    private String deptId;
    private String deptName;

    public CommonDeptBean(int enterId, String deptId, String deptName) {
        this.enterId = enterId;
        this.deptId = deptId;
        this.deptName = deptName;
    }

    public int getEnterId() {
        return enterId;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }
}
