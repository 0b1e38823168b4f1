/*
 * Holds what a refusal of a group invitation carries: the invitation code, the user and group ids,
 * a flag for refusing permanently and the refusal text. One constructor sets all five, and each
 * has its own getter and setter. The boolean is read through isForeverRefuse rather than a get
 * method.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class RefuseGroupInviteUserRequest implements RequestBean {

	private String invitationCode;
	private int reqUserId;
	private int groupId;
	/**
	 * The class only stores this flag; nothing here acts on it.
	 */
	private boolean foreverRefuse;
	private String refuseContent;

	/**
	 * The user id comes before the group id, unlike the accept-invite request, which takes the
	 * group id first. Both are ints, so a swap compiles silently.
	 */
	public RefuseGroupInviteUserRequest(String invitationCode,
			int reqUserId, int groupId, boolean foreverRefuse, String refuseContent) {
		this.invitationCode = invitationCode;
		this.reqUserId = reqUserId;
		this.groupId = groupId;
		this.foreverRefuse = foreverRefuse;
		this.refuseContent = refuseContent;
	}

	public String getInvitationCode() {
		return invitationCode;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	public int getReqUserId() {
		return reqUserId;
	}

	public void setReqUserId(int reqUserId) {
		this.reqUserId = reqUserId;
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
