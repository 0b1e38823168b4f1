/*
 * Holds what a refusal of a join application carries: the applicant's user id, the apply code, the
 * group id, a permanent-refusal flag and the refusal text. All five are set in one constructor,
 * and each is exposed through a getter and a setter.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class RefuseUserApplyGroupRequest implements RequestBean {

	private int userId;
	private String applyCode;
	private int groupId;
	/**
	 * Only stored; this class applies no behaviour based on it.
	 */
	private boolean foreverRefuse;
	private String refuseContent;

	/**
	 * The user id leads and the group id follows the code string, so the two ints cannot be
	 * swapped by accident without also moving the string.
	 */
	public RefuseUserApplyGroupRequest(int userId, String applyCode,
			int groupId, boolean foreverRefuse, String refuseContent) {
		this.userId = userId;
		this.applyCode = applyCode;
		this.groupId = groupId;
		this.foreverRefuse = foreverRefuse;
		this.refuseContent = refuseContent;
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

	public boolean isForeverRefuse() {
		return foreverRefuse;
	}

	public void setForeverRefuse(boolean foreverRefuse) {
		this.foreverRefuse = foreverRefuse;
	}

	public String getRefuseContent() {
		return refuseContent;
	}

	public void setRefuseContent(String refuseContent) {
		this.refuseContent = refuseContent;
	}

}
