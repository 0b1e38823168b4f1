/*
 * Holds a user id, an apply code string and a group id for accepting a user's application to join
 * a group. The constructor sets all three, and each has a plain getter and setter.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class AcceptUserApplyGroupRequest implements RequestBean {

	private int userId;
	private String applyCode;
	private int groupId;

	/**
	 * The user id comes first and the group id last, so two int arguments in the wrong order would
	 * still compile; nothing is validated.
	 */
	public AcceptUserApplyGroupRequest(int userId, String applyCode, int groupId) {
		this.userId = userId;
		this.applyCode = applyCode;
		this.groupId = groupId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getApplyCode() {
		return applyCode;
	}

	public void setApplyCode(String applyCode) {
		this.applyCode = applyCode;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

}
