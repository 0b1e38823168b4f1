package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.UserPublicInfo;

import java.util.ArrayList;

/**
 * @brief 公开用户名片集合结果
 */
public final class PublicInfosResult extends BaseResult {
	/**
	 * @pubic getResult(获取公开用户名片信息集合)
	 * @return 返回值 ArrayList<UserPublicInfo>(公开用户名片信息集合)
	 */
	public ArrayList<UserPublicInfo> getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置公开用户名片信息集合)
	 * @param publicInfos
	 *            [in] ArrayList<UserPublicInfo>(公开用户名片信息集合)
	 */
	public void setResult(ArrayList<UserPublicInfo> publicInfos) {
		// Stored by reference, not copied.
		this.result = publicInfos;
	}
	/**
	 * Starts null until setResult runs.
	 */
	private ArrayList<UserPublicInfo> result;
}
