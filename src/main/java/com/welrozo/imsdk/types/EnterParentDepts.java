package com.welrozo.imsdk.types;

import java.util.ArrayList;

/**
 * 企业父部门信息
 */
public final class EnterParentDepts {
	/**
	 * Both fields start null; depts is returned and stored as the same list reference, with no
	 * copy.
	 */
	private EnterDeptPair deptPair;
	private ArrayList<DepartmentInfo> depts;

	/**
	 * 获取企业部门pair
	 *
	 * @return 企业部门pair
	 */
	public EnterDeptPair getDeptPair() {
		return deptPair;
	}

	/**
	 * 获取父部门信息列表
	 *
	 * @return 父部门信息列表
	 */
	public ArrayList<DepartmentInfo> getDepts() {
		return depts;
	}

	/**
	 * 设置企业部门pair
	 *
	 * @param deptPair 企业部门pair
	 */
	public void setDeptPair(EnterDeptPair deptPair) {
		this.deptPair = deptPair;
	}

	/**
	 * 设置父部门信息列表
	 *
	 * @param depts 父部门信息列表
	 */
	public void setDepts(ArrayList<DepartmentInfo> depts) {
		this.depts = depts;
	}
}
