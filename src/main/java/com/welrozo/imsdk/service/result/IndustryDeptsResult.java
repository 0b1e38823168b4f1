package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.IndustryDept;

import java.util.ArrayList;

/**
 * @brief 行业部门集合结果
 */
public final class IndustryDeptsResult extends BaseResult {
	/**
	 * @pubic getIndustryDepts(获取行业部门集合)
	 * @return 返回值 ArrayList<IndustryDept>(行业部门集合)
	 */
	public ArrayList<IndustryDept> getIndustryDepts() {
		return industryDepts;
	}
	/**
	 * @pubic setIndustryDepts(设置行业部门集合)
	 * @param industryDepts 
	 *            [in] ArrayList<IndustryDept>(行业部门集合)
	 */
	public void setIndustryDepts(ArrayList<IndustryDept> industryDepts) {
		this.industryDepts = industryDepts;
	}
	/**
	 * Starts null; the list passed in is kept by reference, not copied.
	 */
	private ArrayList<IndustryDept> industryDepts;
}
