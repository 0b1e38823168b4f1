/*
 * Records one user's membership in one department: enterprise id, department id, user number, sort
 * number, identity, position and an extend string. It is a plain mutable holder and does not
 * implement Parcelable, unlike UCSDepartmentInfo.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

/**
 * 部门成员信息
 */

public class UCSDeptMemberInfo {

    private int enterId = 0;

    private String deptId = "";

    private int userNumber = 0;

    /**
     * Defaults to 0 here, whereas UCSDepartmentInfo starts its sortNo at -1.
     */
    private int sortNo = 0;

    /**
     * A short here, while UCSEnterUserInfo keeps identity as an int, so copying a value from there
     * into this field needs a narrowing cast.
     */
    private short identity = 0;

    private String position = "";

    private String extend = "";

    public UCSDeptMemberInfo() {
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

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public short getIdentity() {
        return identity;
    }

    public void setIdentity(short identity) {
        this.identity = identity;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
