package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.IndustryDuty;

import java.util.ArrayList;

/**
 * @brief 行业职务集合结果
 */
public final class IndustryDutysResult extends BaseResult {
	/**
	 * @pubic getIndustryDutys(获取行业职务集合)
	 * @return 返回值 ArrayList<IndustryDuty>(行业职务集合)
	 */
	public ArrayList<IndustryDuty> getIndustryDutys() {
		return industryDutys;
	}
	/**
	 * @pubic setIndustryDutys(设置行业职务集合)
	 * @param industryDutys 
	 *            [in] ArrayList<IndustryDuty>(行业职务集合)
	 */
	public void setIndustryDutys(ArrayList<IndustryDuty> industryDutys) {
		this.industryDutys = industryDutys;
	}
	/**
	 * Starts null; the list passed in is kept by reference, not copied.
	 */
	private ArrayList<IndustryDuty> industryDutys;
}
