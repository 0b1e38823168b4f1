package com.welrozo.imsdk.types;

/**
 * 企业号部门成员信息
 */
public final class DeptMemberInfo {
    /** 企业号ID **/
    private int enterId = 0;
    /** 部门ID **/
    private String deptId = "";
    /** 成员用户号 **/
    private int userNumber = 0;
    /** 成员在部门内的排序 **/
    private int sortNo = 0;
    /** 成员身份 **/
    private short identity = 0;
    /** 职位名称 **/
    private String position = "";
    /** 透传字段 **/
    private String extend = "";

    /**
     * 构造函数
     */
    public DeptMemberInfo(){
        // Unlike DepartmentInfo, sortNo starts at 0 here, so 0 cannot be told apart from "unset".
        super();
    }

    /**
     * 获取企业号ID
     * @return
     */
    public int getEnterId() {
        return enterId;
    }
    /**
     * 设置企业号ID
     * @param enterId
     */
    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    /**
     * 获取部门ID
     * @return
     */
    public String getDeptId() {
        return deptId;
    }
    /**
     * 设置部门ID
     * @param deptId
     */
    public void setDeptId(String deptId) {
        this.deptId = deptId;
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
        this.userNumber = userNumber;
    }

    /**
     * 获取成员在部门内的排序
     * @return
     */
    public int getSortNo() {
        return sortNo;
    }
    /**
     * 设置成员在部门内的排序
     * @param sortNo
     */
    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    /**
     * 获取成员身份
     * @return
     */
    public short getIdentity() {
        // This is a short code, and no conversion to the int-based BuddyIdentity is done here.
        return identity;
    }

    /**
     * 设置成员身份
     * @param identity
     */
    public void setIdentity(short identity) {
        // Stores any short, including numbers that have no BuddyIdentity constant.
        this.identity = identity;
    }

    /**
     * 获取职位名称
     * @return
     */
    public String getPosition() {
        return position;
    }
    /**
     * 设置职位名称
     * @param position
     */
    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * 获取透传字段
     * @return
     */
    public String getExtend() {
        // Pass-through text that this class stores and returns without reading it.
        return extend;
    }

    /**
     * 设置透传字段
     * @param extend
     */
    public void setExtend(String extend) {
        this.extend = extend;
    }
}
