package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.EnterInfo;

import java.util.ArrayList;

/**
 * @brief 搜索企业返回
 */
public final class SearchEnterNameResult extends BaseResult {
	/**
	 * @pubic getResult(获取搜索企业信息集合)
	 * @return 返回值 ArrayList<EnterInfo>(搜索企业信息集合)
	 */
	public ArrayList<EnterInfo> getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置搜索企业信息集合)
	 * @param result
	 *            [in] ArrayList<EnterInfo>(搜索企业信息集合)
	 */
	public void setResult(ArrayList<EnterInfo> result) {
		this.result = result;
	}
	/**
	 * Starts null; the list is kept by reference.
	 */
	private ArrayList<EnterInfo> result;
}
