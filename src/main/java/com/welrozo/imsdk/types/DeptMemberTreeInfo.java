/*
 * Bundles one member's department record, enterprise user record and public user record with a
 * userNumber of its own. All four are set separately; the three object references start null and
 * are stored and returned by reference, so edits made through a getter reach the same objects.
 */
package com.welrozo.imsdk.types;

/**
 * 企业号部门成员树结构视图信息
 */
public final class DeptMemberTreeInfo {
    /** 成员用户号 **/
    private int userNumber = 0;
    /** 企业号部门成员信息 **/
    private DeptMemberInfo deptMemberInfo;
    /** 企业号用户信息 **/
    private EnterUserInfo enterUserInfo;
    /** 公开用户信息 **/
    private UserPublicInfo userPublicInfo;

    /**
     * 构造函数
     */
    public DeptMemberTreeInfo(){
        super();
    }

    /**
     * 获取成员用户号
     * @return
     */
    public int getUserNumber() {
        return userNumber;
    }
    /**
     * 设置成员用户号
     * @param userNumber
     */
    public void setUserNumber(int userNumber) {
        // Sets only this field; the userNumber inside deptMemberInfo is left unchanged, so keeping
        // the two equal is up to the caller.
        this.userNumber = userNumber;
    }

    /**
     * 获取企业号部门成员信息
     * @return
     */
    public DeptMemberInfo getDeptMemberInfo() {
        // Null until setDeptMemberInfo stores one.
        return deptMemberInfo;
    }
    /**
     * 设置企业号部门成员信息
     * @param deptMemberInfo
     */
    public void setDeptMemberInfo(DeptMemberInfo deptMemberInfo) {
        this.deptMemberInfo = deptMemberInfo;
    }

    /**
     * 获取企业号用户信息
     * @return
     */
    public EnterUserInfo getEnterUserInfo() {
        return enterUserInfo;
    }
    /**
     * 设置企业号用户信息
     * @param enterUserInfo
     */
    public void setEnterUserInfo(EnterUserInfo enterUserInfo) {
        this.enterUserInfo = enterUserInfo;
    }

    /**
     * 获取公开用户信息
     * @return
     */
    public UserPublicInfo getUserPublicInfo() {
        return userPublicInfo;
    }
    /**
     * 设置公开用户信息
     * @param userPublicInfo
     */
    public void setUserPublicInfo(UserPublicInfo userPublicInfo) {
        this.userPublicInfo = userPublicInfo;
    }
}
