/*
 * Pairs a group id with the text a user sends when applying to join that group. Both values come
 * from the constructor and can be read or replaced later.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class ApplyUserJoinGroupRequest implements RequestBean {

	/**
	 * 群组ID
	 */
	private int groupId;
	/**
	 * 用户申请时的内容
	 */
	private String applicationContent;

	/**
	 * Neither value is checked, so a null or empty application text is kept as given.
	 */
	public ApplyUserJoinGroupRequest(int groupId, String applicationContent) {
		this.groupId = groupId;
		this.applicationContent = applicationContent;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getApplicationContent() {
		return applicationContent;
	}

	public void setApplicationContent(String applicationContent) {
		this.applicationContent = applicationContent;
	}

}
