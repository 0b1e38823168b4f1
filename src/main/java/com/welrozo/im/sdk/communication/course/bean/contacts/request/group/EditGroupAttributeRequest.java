/*
 * Holds a group id and an int attribute value for changing a group's attribute. The class gives
 * the attribute no meaning, so it returns whatever int was stored.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

/**
 * 修改群属性的请求
 * 
 */
public class EditGroupAttributeRequest implements RequestBean {

	/**
	 * 群ID
	 */
	private int groupId;
	/**
	 * 群属性
	 */
	private int attribute;

	/**
	 * Both ints are stored as passed, with no range check.
	 */
	public EditGroupAttributeRequest(int groupId, int attribute) {
		this.groupId = groupId;
		this.attribute = attribute;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getAttribute() {
		return attribute;
	}

	public void setAttribute(int attribute) {
		this.attribute = attribute;
	}

}
