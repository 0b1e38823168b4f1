/*
 * Holds a group id, the user ids being invited and a remark string for inviting users to a group.
 * All three are set by the constructor and can be replaced through setters.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class InviteUsersJoinGroupRequest implements RequestBean {

	/**
	 * 发起群邀请的组ID
	 */
	private int groupId;
	/**
	 * 邀请的userId列表
	 */
	private ArrayList<Integer> reqUserIds;
	/**
	 * 验证信息
	 */
	private String remark;

	/**
	 * The id list is kept by reference and no argument is checked, so an empty list or a null
	 * remark is stored as given.
	 */
	public InviteUsersJoinGroupRequest(int groupId, ArrayList<Integer> reqUserIds, String remark) {
		this.groupId = groupId;
		this.reqUserIds = reqUserIds;
		this.remark = remark;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public ArrayList<Integer> getReqUserIds() {
		return reqUserIds;
	}

	public void setReqUserIds(ArrayList<Integer> reqUserIds) {
		this.reqUserIds = reqUserIds;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
