package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.UserBindingInfo;

/**
 * @brief 用户绑定信息返回实体
 */
public final class UserBindingInfoResult extends BaseResult {
	/**
	 * @pubic getResult(获取绑定信息结果)
	 * @return 返回值 UserBindingInfo(绑定信息结果)
	 */
	public UserBindingInfo getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置绑定信息结果)
	 * @param result
	 *            [in] UserBindingInfo(绑定信息结果)
	 */
	public void setResult(UserBindingInfo result) {
		this.result = result;
	}
	/**
	 * Starts null until setResult runs.
	 */
	private UserBindingInfo result;
}
