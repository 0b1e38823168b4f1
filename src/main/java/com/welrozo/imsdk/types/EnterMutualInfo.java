package com.welrozo.imsdk.types;

/**
 * 企业互信信息
 */
public final class EnterMutualInfo {
	/**
	 * Only the id and name are held; both default to 0 and empty.
	 */
	private int enterId = 0;
	private String enterName = "";

	/**
	 * 获取enter id
	 * @return enter id
	 */
	public int getEnterId() {
		return enterId;
	}

	/**
	 * 获取企业名称
	 * @return 企业名称
	 */
	public String getEnterName() {
		return enterName;
	}

	/**
	 * 设置enter id
	 *
	 * @param enterId enter id
	 */
	public void setEnterId(int enterId) {
		this.enterId = enterId;
	}

	/**
	 * 设置企业名称
	 *
	 * @param enterName 企业名称
	 */
	public void setEnterName(String enterName) {
		this.enterName = enterName;
	}
}
