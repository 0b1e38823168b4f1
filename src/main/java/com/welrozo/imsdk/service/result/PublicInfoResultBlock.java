package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.UserPublicInfo;

/**
 * @brief 公开用户名片异步结果
 */
public final class PublicInfoResultBlock extends BaseResultBlock {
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
		this.result = publicInfo;
	}
	/**
	 * Starts null; this holder extends BaseResultBlock and stores the value as is.
	 */
	private UserPublicInfo result;
}
