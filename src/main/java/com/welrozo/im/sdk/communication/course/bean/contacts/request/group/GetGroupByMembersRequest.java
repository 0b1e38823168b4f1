/*
 * Holds a find-strategy int and a list of member ids for looking up groups by their members. The
 * class keeps both values as given and does not interpret the strategy.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class GetGroupByMembersRequest implements RequestBean {

	private int findGroupType; // 查找策略

	private ArrayList<Integer> membersId;

	public GetGroupByMembersRequest(int findGroupType,
			ArrayList<Integer> membersId) {
		// This only runs Object's constructor, the same as leaving the call out.
		super();
		this.findGroupType = findGroupType;
		// The list is held by reference, not copied, so later edits by the caller change this
		// request.
		this.membersId = membersId;
	}

	public int getFindGroupType() {
		return findGroupType;
	}

	public void setFindGroupType(int findGroupType) {
		this.findGroupType = findGroupType;
	}

	public ArrayList<Integer> getMembersId() {
		return membersId;
	}

	public void setMembersId(ArrayList<Integer> membersId) {
		this.membersId = membersId;
	}
}
