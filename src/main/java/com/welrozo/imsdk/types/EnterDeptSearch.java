package com.welrozo.imsdk.types;

/**
 * 企业部门搜索
 */
public final class EnterDeptSearch {
	/**
	 * The enter id has no explicit initializer but still defaults to 0; deptInfo starts null until
	 * set, so callers must check it.
	 */
	private int enterId;
	private String enterName = "";
	private DepartmentInfo deptInfo;

	/**
	 * 获取enter ID
	 * 
	 * @return 企业号
	 */
	public int getEnterId() {
		return enterId;
	}

	/**
	 * 获取企业名
	 *
	 * @return 企业名称
	 */
	public String getEnterName() {
		return enterName;
	}

	/**
	 * 获取部门信息
	 * 
	 * @return 部门信息
	 */
	public DepartmentInfo getDeptInfo() {
		return deptInfo;
	}

	/**
	 * 设置enter id
	 *
	 * @param enterId 企业号
	 */
	public void setEnterId(int enterId) {
		this.enterId = enterId;
	}

	/**
	 * 设置企业名
	 *
	 * @param enterName 企业名称
	 */
	public void setEnterName(String enterName) {
		this.enterName = enterName;
	}

	/**
	 * 设置部门信息
	 *
	 * @param deptInfo 部门信息
	 */
	public void setDeptInfo(DepartmentInfo deptInfo) {
		this.deptInfo = deptInfo;
	}
}
