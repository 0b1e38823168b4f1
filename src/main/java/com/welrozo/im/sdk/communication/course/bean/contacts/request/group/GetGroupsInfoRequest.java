/*
 * Wraps one list of integer ids for a group info request. The constructor and setRequestList keep
 * the caller's list itself, so later edits to that list change this request too.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.ArrayList;

public class GetGroupsInfoRequest implements RequestBean {
	private ArrayList<Integer> mRequestList;

	public GetGroupsInfoRequest(ArrayList<Integer> requestList) {
		mRequestList = requestList;
	}

	public ArrayList<Integer> getRequestList() {
		return mRequestList;
	}

	public void setRequestList(ArrayList<Integer> requestList) {
		mRequestList = requestList;
	}
}
