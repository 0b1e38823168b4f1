/*
 * Carries a group id, a list of integer user ids and an int duration for a group blacklist
 * request. All three are set in the constructor and exposed through getters and setters.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class AddBlacklistRequest implements RequestBean {

	private int groupId;
	private ArrayList<Integer> reqUserIdList;
	private int duration;

	/**
	 * The list is kept by reference, not copied, so later changes to the caller's list, or to the
	 * one returned by getReqUserIdList, show up in this request.
	 */
	public AddBlacklistRequest(int groupId, ArrayList<Integer> reqUserIdList, int duration) {
		this.groupId = groupId;
		this.reqUserIdList = reqUserIdList;
		this.duration = duration;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public ArrayList<Integer> getReqUserIdList() {
		return reqUserIdList;
	}

	public void setReqUserIdList(ArrayList<Integer> reqUserIdList) {
		this.reqUserIdList = reqUserIdList;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

}
