package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupPublicInfo;

import java.util.ArrayList;

/**
 * @brief 群组搜索返回
 */
public final class SearchGroupResult extends BaseResult {
	/**
	 * @pubic getResult(获取群信息集合)
	 * @return 返回值 ArrayList<GroupPublicInfo>(群信息集合)
	 */
	public ArrayList<GroupPublicInfo> getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置群信息集合)
	 * @param result
	 *            [in] ArrayList<GroupPublicInfo>(群信息集合)
	 */
	public void setResult(ArrayList<GroupPublicInfo> result) {
		this.result = result;
	}
	/**
	 * Starts null; the list is kept by reference.
	 */
	private ArrayList<GroupPublicInfo> result;
}
