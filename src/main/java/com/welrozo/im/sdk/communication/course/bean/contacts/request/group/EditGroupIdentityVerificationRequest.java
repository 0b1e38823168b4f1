/*
 * Holds a group id and an int identity verification setting for changing that setting on a group.
 * Both values have plain getters and setters.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class EditGroupIdentityVerificationRequest implements RequestBean {
	/**
	 * 身份验证
	 */
	private int identityVerification = 0;
	/**
	 * 群ID
	 */
	private int groupId;

	/**
	 * Parameters come group id first, which is the reverse of the field order; both are ints, so
	 * swapped arguments compile.
	 */
	public EditGroupIdentityVerificationRequest(int groupId,
			int identityVerification) {
		this.groupId = groupId;
		this.identityVerification = identityVerification;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getIdentityVerification() {
		return identityVerification;
	}

	public void setIdentityVerification(int identityVerification) {
		this.identityVerification = identityVerification;
	}

}
