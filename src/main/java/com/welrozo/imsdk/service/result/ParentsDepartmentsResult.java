package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.EnterParentDepts;

import java.util.ArrayList;

/**
 * @brief 上级部门集合结果
 */
public final class ParentsDepartmentsResult extends BaseResult {
	/**
	 * @pubic getDepts(获取上级部门集合)
	 * @return 返回值 ArrayList<EnterParentDepts>(上级部门集合)
	 */
	public ArrayList<EnterParentDepts> getDepts() {
		return depts;
	}
	/**
	 * @pubic setDepts(设置上级部门集合)
	 * @param depts 
	 *            [in] ArrayList<EnterParentDepts>(上级部门集合)
	 */
	public void setDepts(ArrayList<EnterParentDepts> depts) {
		this.depts = depts;
	}
	/**
	 * Starts null; the list is kept by reference, not copied.
	 */
	private ArrayList<EnterParentDepts> depts;
}
