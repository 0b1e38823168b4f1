/*
 * Recall payload naming the recalled message only by its original send time, a long that defaults
 * to 0.
 */
package com.welrozo.imsdk.types;

// 撤回消息
public final class MessageRecall extends MessageContent {
	private long orgMsgTime = 0L; // 原消息的发送时间

	public long getOrgMsgTime() {
		return orgMsgTime;
	}

	public void setOrgMsgTime(long orgMsgTime) {
		this.orgMsgTime = orgMsgTime;
	}
}
