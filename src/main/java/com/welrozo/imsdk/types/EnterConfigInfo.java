package com.welrozo.imsdk.types;

/**
 * 企业配置信息
 */
public final class EnterConfigInfo {
	/**
	 * Zero is the default enter id, so an unset instance carries id 0 rather than an absent value.
	 */
	private int enterId = 0;
	/**
	 * The url type is free text and is not validated against any list here.
	 */
	private String urlType = "";
	private String url = "";

	/**
	 * 获取enter id
	 * 
	 * @return 企业号
	 */
	public int getEnterId() {
		return enterId;
	}

	/**
	 * 获取url类型
	 * 
	 * @return url类型
	 */
	public String getUrlType() {
		return urlType;
	}

	/**
	 * 获取urlPath
	 *
	 * @return url path
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 设置enter id
	 *
	 * @param enterId 企业号
	 */
	public void setEnterId(int enterId) {
		this.enterId = enterId;
	}

	/**
	 * 设置url类型
	 *
	 * @param urlType url类型
	 */
	public void setUrlType(String urlType) {
		this.urlType = urlType;
	}

	/**
	 * 设置url path
	 *
	 * @param url url地址
	 */
	public void setUrl(String url) {
		this.url = url;
	}
}
