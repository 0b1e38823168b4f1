/*
 * Pairs a group id with a short forbid-talk state for setting whether members may speak in a
 * group. The state is stored unchanged, and its values have no meaning here.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.group;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class SetForbidTalkGroupRequest implements RequestBean {

	// 群ID
	private int groupId;
	// 禁言状态
	private short forbidTalk;

	/**
	 * Because the second parameter is short, a plain int argument such as a literal needs an
	 * explicit cast at the call site.
	 */
	public SetForbidTalkGroupRequest(int groupId, short forbidTalk) {
		this.groupId = groupId;
		this.forbidTalk = forbidTalk;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public short getForbidTalk() {
		return forbidTalk;
	}

	public void setForbidTalk(short forbidTalk) {
		this.forbidTalk = forbidTalk;
	}

}
