/*
 * Wraps a list of GroupIdAUserIDRequest items for a members info request. The list is stored by
 * reference, not copied, and neither the list nor its elements are checked for null.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

import java.util.List;

public class GetGroupsMembersInfoRequest implements RequestBean {
	private List<GroupIdAUserIDRequest> mRequestList;

	public GetGroupsMembersInfoRequest(List<GroupIdAUserIDRequest> requestList) {
		mRequestList = requestList;
	}

	public List<GroupIdAUserIDRequest> getRequestList() {
		return mRequestList;
	}

	public void setRequestList(List<GroupIdAUserIDRequest> requestList) {
		this.mRequestList = requestList;
	}
}
