/*
 * A section of apps identified by number: its own id, sort key and creation time, plus the list of
 * MyApp entries it contains.
 */
package com.welrozo.imsdk.types;

import java.util.ArrayList;

// 应用分组
public final class MyGroupApp {
	private int sectionalizationId = 0; // 分组ID
	private int sectionalizationSort = 0; // 排序
	/**
	 * Null until setMyApps is called; the getter returns the same list object, so changes made to
	 * it show through.
	 */
	private ArrayList<MyApp> myApps; // 应用列表
	private int createTime = 0; // 创建时间

	public int getSectionalizationId() {
		return sectionalizationId;
	}

	public int getSectionalizationSort() {
		return sectionalizationSort;
	}

	public ArrayList<MyApp> getMyApps() {
		return myApps;
	}

	public int getCreateTime() {
		return createTime;
	}

	public void setSectionalizationId(int sectionalizationId) {
		this.sectionalizationId = sectionalizationId;
	}

	public void setSectionalizationSort(int sectionalizationSort) {
		this.sectionalizationSort = sectionalizationSort;
	}

	public void setMyApps(ArrayList<MyApp> myApps) {
		this.myApps = myApps;
	}

	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}
}
