package com.welrozo.im.module.contacts.bean;

/**
 * 用户在某个组织中的一项资料（类型、标题、内容），如公司、姓名、部门、手机、工号
 */
public class UserEnterInfoTypeBean {
    private int type;
    private int enterId;
    private String deptId;
    private String title;
    private String value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
