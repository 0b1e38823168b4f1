/*
 * Pairs a group id with new bulletin text for a bulletin edit. The constructor sets both, and the
 * setters let either be replaced before the request is used.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

/**
 * 修改群组公告请求
 * 
 */
public class EditGroupBulletinRequest implements RequestBean {

	/**
	 * 群Id
	 */
	private int groupId;
	/**
	 * 新公告内容
	 */
	private String bulletin;

	/**
	 * A null or empty bulletin is stored unchanged.
	 */
	public EditGroupBulletinRequest(int groupId, String bulletin) {
		this.groupId = groupId;
		this.bulletin = bulletin;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getBulletin() {
		return bulletin;
	}

	public void setBulletin(String bulletin) {
		this.bulletin = bulletin;
	}
}
