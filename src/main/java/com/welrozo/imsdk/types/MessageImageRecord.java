/*
 * Flat record of one image taken from a message, tied back to that message by msgId, msgTime and
 * the session and sender ids and types. imageIndex tells which image it is when one message holds
 * several, so one message can give several records that differ only in imageUrl and imageIndex.
 */
package com.welrozo.imsdk.types;

// 图片消息记录
public final class MessageImageRecord {
	private String msgId = ""; // 消息ID
	/**
	 * A long, the same type as MessageItem.timestamp.
	 */
	private long msgTime = 0; // 消息时间
	private int sessionId = 0; // 所在会话ID
	private int sessionType = 0; // 所在会话类型
	private int senderId = 0; // 发送者ID
	private int senderType = 0; // 发送者类型
	private String imageUrl = ""; // 图片地址
	private int imageIndex = 0; // 图片在消息中的索引
	/**
	 * Extra data; unlike the other strings it starts null.
	 */
	private String exData;

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public int getSessionId() {
		return sessionId;
	}

	public int getSessionType() {
		return sessionType;
	}

	public int getSenderId() {
		return senderId;
	}

	public int getSenderType() {
		return senderType;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getImageIndex() {
		return imageIndex;
	}

	public String getExData() {
		return exData;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public void setSessionType(int sessionType) {
		this.sessionType = sessionType;
	}

	public void setSenderId(int senderId) {
		this.senderId = senderId;
	}

	public void setSenderType(int senderType) {
		this.senderType = senderType;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImageIndex(int imageIndex) {
		this.imageIndex = imageIndex;
	}

	public void setExData(String exData) {
		this.exData = exData;
	}
}
