package com.welrozo.imsdk.types;

/**
 * 企业用户详细信息
 */
public final class EnterUserDetailInfo {
	/**
	 * Both parts start null until set, so either getter may return null.
	 */
	private EnterUserInfo enterUserInfo;
	private UserPublicInfo publicUserInfo;

	/**
	 * 获取企业用户信息
	 * 
	 * @return 企业用户信息
	 */
	public EnterUserInfo getEnterUserInfo() {
		return enterUserInfo;
	}

	/**
	 * 获取用户公共信息
	 * 
	 * @return 用户公共信息
	 */
	public UserPublicInfo getPublicUserInfo() {
		return publicUserInfo;
	}

	/**
	 * 设置企业用户信息
	 *
	 * @param enterUserInfo 企业用户信息
	 */
	public void setEnterUserInfo(EnterUserInfo enterUserInfo) {
		this.enterUserInfo = enterUserInfo;
	}

	/**
	 * 设置用户公共信息
	 *
	 * @param publicUserInfo 用户公共信息
	 */
	public void setPublicUserInfo(UserPublicInfo publicUserInfo) {
		this.publicUserInfo = publicUserInfo;
	}
}
