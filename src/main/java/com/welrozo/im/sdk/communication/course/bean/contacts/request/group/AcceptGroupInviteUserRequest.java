/*
 * Holds the three values for accepting a group invitation: an invitation code string, a group id
 * and a requesting user id. The constructor sets all three, and each can be read or replaced
 * through a plain getter and setter.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class AcceptGroupInviteUserRequest implements RequestBean {

	private String invitationCode;
	private int groupId;
	private int reqUserId;

	/**
	 * No argument is checked, so a null code or any int id is stored exactly as passed.
	 */
	public AcceptGroupInviteUserRequest(String invitationCode, int groupId, int reqUserId) {
		this.invitationCode = invitationCode;
		this.groupId = groupId;
		this.reqUserId = reqUserId;
	}

	public String getInvitationCode() {
		return invitationCode;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getReqUserId() {
		return reqUserId;
	}

	public void setReqUserId(int reqUserId) {
		this.reqUserId = reqUserId;
	}

}
