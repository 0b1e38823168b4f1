/*
 * Holds a group id and an int notification option for updating how join-group notifications are
 * received for that group. The option is stored unchanged, and its values are not defined here.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class UpdateJoinGroupNotificationStatusRequest implements RequestBean {

	/*
	 * 群组ID
	 */
	private int groupId;
	/*
	 * 接收选项
	 */
	private int groupNotifyState;

	/**
	 * Neither int is range-checked.
	 */
	public UpdateJoinGroupNotificationStatusRequest(int groupId, int groupNotifyState) {
		this.groupId = groupId;
		this.groupNotifyState = groupNotifyState;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getGroupNotifyState() {
		return groupNotifyState;
	}

	public void setGroupNotifyState(int groupNotifyState) {
		this.groupNotifyState = groupNotifyState;
	}

}
