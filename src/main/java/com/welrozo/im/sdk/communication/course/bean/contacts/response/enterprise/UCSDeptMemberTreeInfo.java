/*
 * Combines one member's entry in a department tree. It holds the user number, department id and
 * department name as plain fields, plus three nested objects: the membership record, the
 * enterprise user record and the public user record. The scalar fields default to 0 and empty
 * strings. The three objects start null and are filled only through their setters.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;

/**
 * 获取部门成员树
 */

public class UCSDeptMemberTreeInfo {

    private int userNumber = 0;

    private String deptName = "";

    private String deptId = "";

    /**
     * May hold the same deptId and userNumber as the scalar fields above, but the setters are
     * independent, so nothing keeps the two copies in step.
     */
    private UCSDeptMemberInfo deptMemberInfo;

    private UCSEnterUserInfo enterUserInfo;

    private UCSUserPublicInfo userPublicInfo;

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public UCSDeptMemberInfo getDeptMemberInfo() {
        return deptMemberInfo;
    }

    public void setDeptMemberInfo(UCSDeptMemberInfo deptMemberInfo) {
        this.deptMemberInfo = deptMemberInfo;
    }

    public UCSEnterUserInfo getEnterUserInfo() {
        return enterUserInfo;
    }

    public void setEnterUserInfo(UCSEnterUserInfo enterUserInfo) {
        this.enterUserInfo = enterUserInfo;
    }

    public UCSUserPublicInfo getUserPublicInfo() {
        return userPublicInfo;
    }

    public void setUserPublicInfo(UCSUserPublicInfo userPublicInfo) {
        this.userPublicInfo = userPublicInfo;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

}
