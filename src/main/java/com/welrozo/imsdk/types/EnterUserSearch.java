package com.welrozo.imsdk.types;

/**
 * One enterprise user found by a search, with the enterprise and department the user is in.
 */
public final class EnterUserSearch {
    private int enterId = 0;
    private String enterName = "";
    private String deptId = "";
    private String deptName = "";
    private int userId = 0;
    private String realName = "";
    private Sex sex = Sex.SEX_UNKNOWN;
    private String avatar = "";
    private String mobile = "";
    private String officePhone = "";

    public int getEnterId() {
        return enterId;
    }

    public String getEnterName() {
        return enterName;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public Sex getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }
}
