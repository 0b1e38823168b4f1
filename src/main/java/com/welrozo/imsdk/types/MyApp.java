/*
 * Entry for one app in a user's app list: id, name, logo and access locations, a sort key and a
 * creation time; MyGroupApp holds lists of these.
 */
package com.welrozo.imsdk.types;

// 我的应用
public final class MyApp {
	private int appId = 0; // 应用ID
	private String appName = ""; // 应用名称
	private String appLogoUrl = ""; // 应用logo
	private String appAccessUrl = ""; // 访问地址
	/**
	 * Only a key; nothing in this type sorts by it.
	 */
	private int appSort = 0; // 排序
	/**
	 * Stored as an int, unlike the long timestamps in the message types.
	 */
	private int createTime = 0; // 创建时间

	public int getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppLogoUrl() {
		return appLogoUrl;
	}

	public String getAppAccessUrl() {
		return appAccessUrl;
	}

	public int getAppSort() {
		return appSort;
	}

	public int getCreateTime() {
		return createTime;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppLogoUrl(String appLogoUrl) {
		this.appLogoUrl = appLogoUrl;
	}

	public void setAppAccessUrl(String appAccessUrl) {
		this.appAccessUrl = appAccessUrl;
	}

	public void setAppSort(int appSort) {
		this.appSort = appSort;
	}

	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}
}
