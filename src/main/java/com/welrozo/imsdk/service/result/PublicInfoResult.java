package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.UserPublicInfo;

/**
 * @brief 公开用户名片结果
 */
public final class PublicInfoResult extends BaseResult {
	/**
	 * @pubic getResult(获取公开用户名片信息)
	 * @return 返回值 UserPublicInfo(公开用户名片信息)
	 */
	public UserPublicInfo getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置公开用户名片信息)
	 * @param publicInfo 
	 *            [in] UserPublicInfo(公开用户名片信息)
	 */
	public void setResult(UserPublicInfo publicInfo) {
		// The parameter name differs from the field, but the value is stored as is.
		this.result = publicInfo;
	}
	/**
	 * Starts null until setResult runs.
	 */
	private UserPublicInfo result;
}
