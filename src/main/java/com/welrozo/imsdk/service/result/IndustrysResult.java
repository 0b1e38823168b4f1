package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.IndustryInfo;

import java.util.ArrayList;

/**
 * @brief 行业集合结果
 */
public final class IndustrysResult extends BaseResult {
	/**
	 * @pubic getIndustrys(获取行业集合)
	 * @return 返回值 ArrayList<IndustryInfo>(行业集合)
	 */
	public ArrayList<IndustryInfo> getIndustrys() {
		return industrys;
	}
	/**
	 * @pubic setIndustrys(设置行业集合)
	 * @param industrys
	 *            [in] ArrayList<IndustryInfo>(行业集合)
	 */
	public void setIndustrys(ArrayList<IndustryInfo> industrys) {
		this.industrys = industrys;
	}
	/**
	 * Starts null; the list passed in is kept by reference.
	 */
	private ArrayList<IndustryInfo> industrys;
}
