/*
 * Mutable record of one department: its id, name, parent id and sort order, all settable after
 * construction.
 */
package com.welrozo.imsdk.types;

public final class IndustryDept {
	private String deptId = ""; // 部门id
	private String deptName = ""; // 部门名称
	/**
	 * Refers by id to another department's deptId; it defaults to empty, like the other strings.
	 */
	private String parentId = ""; // 父部门id
	private int sortNo = 0; // 排序

	// Getter 方法
	public String getDeptId() {
		return deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getParentId() {
		return parentId;
	}

	public int getSortNo() {
		return sortNo;
	}

	// Setter 方法
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setSortNo(int sortNo) {
		this.sortNo = sortNo;
	}
}
