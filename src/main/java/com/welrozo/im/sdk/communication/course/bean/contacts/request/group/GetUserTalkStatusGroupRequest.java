/*
 * Holds a group id and a requesting user id for asking about a user's talk status in a group. Both
 * ints are set by the constructor and have plain accessors.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

/**
 * 获取用户在群内的发言状态
 * 
 */
public class GetUserTalkStatusGroupRequest implements RequestBean {

	/**
	 * 群ID
	 */
	private int groupId;
	/**
	 * 请求的用户ID
	 */
	private int reqUserId;

	/**
	 * The group id comes before the user id; since both are ints, swapped arguments compile.
	 */
	public GetUserTalkStatusGroupRequest(int groupId, int reqUserId) {
		this.groupId = groupId;
		this.reqUserId = reqUserId;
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
