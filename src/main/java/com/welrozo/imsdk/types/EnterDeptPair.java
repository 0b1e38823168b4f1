package com.welrozo.imsdk.types;

/**
 * 企业部门pair
 */
public final class EnterDeptPair {
	/**
	 * The enter id plus the department id together name one department; the department id is a
	 * String, unlike the int enter id.
	 */
	private int enterId = 0;
	private String deptId = "";

	/**
	 * 获取enter id
	 *
	 * @return enter id
	 */
	public int getEnterId() {
		return enterId;
	}

	/**
	 * 获取部门ID
	 *
	 * @return 部门ID
	 */
	public String getDeptId() {
		return deptId;
	}

	/**
	 * 设置enter id
	 *
	 * @param enterId enter id
	 */
	public void setEnterId(int enterId) {
		this.enterId = enterId;
	}

	/**
	 * 设置部门ID
	 *
	 * @param deptId 部门ID
	 */
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
}
