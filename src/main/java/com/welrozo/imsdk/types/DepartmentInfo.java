package com.welrozo.imsdk.types;

/**
 * 企业号部门信息
 */
public final class DepartmentInfo {
    /** 部门ID **/
    private String deptId = "";
    /** 部门名称 **/
    private String deptName = "";
    /** 企业号ID **/
    private int enterpriseId = 0;
    /** 父部门ID **/
    private String parentId = "";
    /** 排序 **/
    private int sortNo = -1;
    /** 简介 **/
    private String synopsis = "";
    /** 部门用户数 **/
    private int usersCount;
    /** 透传字段 **/
    private String extend = "";


    /**
     * 构造函数
     */
    public DepartmentInfo(){
        // sortNo starts at -1 instead of 0, and usersCount has no explicit start value, so it is
        // 0.
        super();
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
     * 获取部门名称
     * @return
     */
    public String getDeptName() {
        return deptName;
    }
    /**
     * 设置部门名称
     * @param deptName
     */
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * 获取企业号ID
     * @return
     */
    public int getEnterpriseId() {
        return enterpriseId;
    }
    /**
     * 设置企业号ID
     * @param enterpriseId
     */
    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    /**
     * 获取父部门ID
     * @return
     */
    public String getParentId() {
        // Defaults to the empty string, which also reads as having no parent set.
        return parentId;
    }
    /**
     * 设置父部门ID
     * @param parentId
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * 获取排序
     * @return
     */
    public int getSortNo() {
        // Returns -1 until set, so -1 can mean "not set" while 0 is a real position.
        return sortNo;
    }
    /**
     * 设置排序
     * @param sortNo
     */
    public void setSortNo(int sortNo) {
        // Stores the value unchecked, so negative numbers other than -1 are also kept.
        this.sortNo = sortNo;
    }

    /**
     * 获取简介
     * @return
     */
    public String getSynopsis() {
        return synopsis;
    }
    /**
     * 设置简介
     * @param synopsis
     */
    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }
    /**
     * 获取部门用户数
     * @return
     */
    public int getUsersCount() {
        // Defaults to 0 through Java's field default, as it has no initializer.
        return usersCount;
    }

    /**
     * 设置部门用户数
     * @param usersCount
     */
    public void setUsersCount(int usersCount) {
        this.usersCount = usersCount;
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
