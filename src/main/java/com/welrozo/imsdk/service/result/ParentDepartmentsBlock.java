package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.DepartmentInfo;

import java.util.ArrayList;

/**
 * @brief 上级部门回调结果
 */
public final class ParentDepartmentsBlock extends BaseResultBlock {
	/**
	 * @pubic getDepts(获取部门集合)
	 * @return 返回值 ArrayList<DepartmentInfo>(部门集合)
	 */
	public ArrayList<DepartmentInfo> getDepts() {
		return depts;
	}
	/**
	 * @pubic setDepts(设置部门集合)
	 * @param depts 
	 *            [in] ArrayList<DepartmentInfo>(部门集合)
	 */
	public void setDepts(ArrayList<DepartmentInfo> depts) {
		this.depts = depts;
	}
	/**
	 * Starts null; this holder extends BaseResultBlock, and the list is kept by reference.
	 */
	private ArrayList<DepartmentInfo> depts;
}
