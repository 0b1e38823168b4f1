/*
 * Pairs a group id with a list of integer user ids. Both are set by the constructor and can be
 * replaced through setters.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class GroupIdAReqUserIdListRequest implements RequestBean {

	private int groupId;
	private ArrayList<Integer> reqUserIdList;

	/**
	 * The list is kept by reference, not copied, so the caller and this request share one list; an
	 * empty or null list is stored as given.
	 */
	public GroupIdAReqUserIdListRequest(int groupId, ArrayList<Integer> reqUserIdList) {
		this.groupId = groupId;
		this.reqUserIdList = reqUserIdList;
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

}
