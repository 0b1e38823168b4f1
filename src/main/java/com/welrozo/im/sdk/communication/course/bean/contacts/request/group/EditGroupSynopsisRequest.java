/*
 * Pairs a group id with new synopsis text for editing a group's introduction. Both values are set
 * in the constructor and have plain getters and setters.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

/**
 * 修改群简介
 * 
 */
public class EditGroupSynopsisRequest implements RequestBean {
	/**
	 * 群ID
	 */
	private int groupId;
	/**
	 * 简介
	 */
	private String synopsis;

	/**
	 * The synopsis is stored as given, so it may be null or empty.
	 */
	public EditGroupSynopsisRequest(int groupId, String synopsis) {
		this.groupId = groupId;
		this.synopsis = synopsis;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getSynopsis() {
		return synopsis;
	}

	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}

}
