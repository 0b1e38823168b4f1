package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.EnterDeptSearch;

import java.util.ArrayList;

/**
 * @brief 搜索部门返回
 */
public final class SearchEnterDeptNameResult extends BaseResult {
	/**
	 * @pubic getResult(获取搜索部门信息集合)
	 * @return 返回值 ArrayList<EnterDeptSearch>(搜索部门信息集合)
	 */
	public ArrayList<EnterDeptSearch> getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置搜索部门信息集合)
	 * @param result
	 *            [in] ArrayList<EnterDeptSearch>(搜索部门信息集合)
	 */
	public void setResult(ArrayList<EnterDeptSearch> result) {
		this.result = result;
	}
	/**
	 * Starts null; the list is kept by reference, not copied.
	 */
	private ArrayList<EnterDeptSearch> result;
}
