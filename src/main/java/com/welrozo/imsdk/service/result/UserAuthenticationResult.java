package com.welrozo.imsdk.service.result;

/**
 * @brief 企业用户认证结果
 */
public final class UserAuthenticationResult extends BaseResult {
	/**
	 * @pubic getIsAuthentication(获取是否是认证用户)
	 * @return 返回值 boolean(是否是认证用户)
	 */
	public boolean getIsAuthentication() {
		return isAuthentication;
	}
	/**
	 * @pubic setIsAuthentication(设置是否是认证用户)
	 * @param isAuthentication 
	 *            [in] boolean(是否是认证用户)
	 */
	public void setIsAuthentication(boolean isAuthentication) {
		this.isAuthentication = isAuthentication;
	}
	/**
	 * Defaults to false until setIsAuthentication runs.
	 */
	private boolean isAuthentication;
}
