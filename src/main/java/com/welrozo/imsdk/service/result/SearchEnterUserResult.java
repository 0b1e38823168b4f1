package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.EnterUserSearch;

import java.util.ArrayList;

/**
 * @brief 搜索企业用户返回
 */
public final class SearchEnterUserResult extends BaseResult {
	/**
	 * @pubic getResult(获取搜索企业用户信息集合)
	 * @return 返回值 ArrayList<EnterUserSearch>(搜索企业用户信息集合)
	 */
	public ArrayList<EnterUserSearch> getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置搜索企业用户信息集合)
	 * @param result
	 *            [in] ArrayList<EnterUserSearch>(搜索企业用户信息集合)
	 */
	public void setResult(ArrayList<EnterUserSearch> result) {
		this.result = result;
	}
	/**
	 * Starts null; the list is kept by reference, not copied.
	 */
	private ArrayList<EnterUserSearch> result;
}
