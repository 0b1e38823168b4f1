package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.UserPublicInfo;

import java.util.ArrayList;

/**
 * @brief 搜索企业好友返回
 */
public final class SearchFriendResult extends BaseResult {
	/**
	 * @pubic getResult(获取企业好友信息集合)
	 * @return 返回值 ArrayList<UserPublicInfo>(企业好友信息集合)
	 */
	public ArrayList<UserPublicInfo> getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置企业好友信息集合)
	 * @param result
	 *            [in] ArrayList<UserPublicInfo>(企业好友信息集合)
	 */
	public void setResult(ArrayList<UserPublicInfo> result) {
		this.result = result;
	}
	/**
	 * Starts null; the list is kept by reference.
	 */
	private ArrayList<UserPublicInfo> result;
}
