package com.welrozo.imsdk.types;

/**
 * 企业公开信息。
 */
public final class EnterPublicInfo {
	/**
	 * The enter id defaults to 0 and the other fields to empty strings.
	 */
	private int enterId = 0;
	private String enterName = "";
	private String website = "";
	private String synopsis = "";
	/**
	 * Reserved field, empty by default.
	 */
	private String extend = "";

	/**
	 * 获取enter ID。
	 * 
	 * @return enter ID
	 */
	public int getEnterId() {
		return enterId;
	}

	/**
	 * 获取公司名称。
	 *
	 * @return 公司名称
	 */
	public String getEnterName() {
		return enterName;
	}

	/**
	 * 获取企业网址
	 * 
	 * @return 企业网址
	 */
	public String getWebsite() {
		return website;
	}

	/**
	 * 获取企业简介
	 * 
	 * @return 企业简介
	 */
	public String getSynopsis() {
		return synopsis;
	}

	/**
	 * 获取预留字段
	 * 
	 * @return 预留字段
	 */
	public String getExtend() {
		return extend;
	}

	/**
	 * 设置enter ID
	 *
	 * @param enterId enter ID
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

	/**
	 * 设置企业网址
	 *
	 * @param website 企业网址
	 */
	public void setWebsite(String website) {
		this.website = website;
	}

	/**
	 * 设置企业简介
	 *
	 * @param synopsis 企业简介
	 */
	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}

	/**
	 * 设置预留字段
	 *
	 * @param extend 预留字段
	 */
	public void setExtend(String extend) {
		this.extend = extend;
	}
}
