/*
 * Pairs a group id with an enterId for upgrading a group to an internal group. Both ints are
 * stored as given and have plain getters and setters.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class UpgradeToInternalGroupRequest implements RequestBean {

	private int groupId;
	private int enterId;

	/**
	 * Both parameters are ints, so passing them in the wrong order still compiles.
	 */
	public UpgradeToInternalGroupRequest(int groupId, int enterId) {
		this.groupId = groupId;
		this.enterId = enterId;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getEnterId() {
		return enterId;
	}

	public void setEnterId(int enterId) {
		this.enterId = enterId;
	}

}
