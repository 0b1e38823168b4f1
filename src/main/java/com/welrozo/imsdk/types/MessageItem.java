/*
 * One chat message: session and sender ids, a MessageType tag and a MessageContent payload, plus
 * flags for offline delivery and sync. Nothing here ties messageType to the runtime class of
 * content, so whoever sets them must keep the two in agreement.
 */
package com.welrozo.imsdk.types;

public final class MessageItem {
	private String msgid = ""; // 消息id
	private int sessionId; // 会话ID
	/**
	 * Stored as a raw int, not an enum, so any value passes through unchecked; senderType below is
	 * handled the same way.
	 */
	private int sessionType; // 会话类型,对应SessionType
	private int senderId; // 发送者ID
	private int senderType; // 发送者类型,对应SenderType
	/**
	 * messageType and content both start null until set.
	 */
	private MessageType messageType; // 消息类型
	private MessageContent content; // 消息内容
	private long timestamp = 0L; // 时间戳
	private boolean isOffline = false; // 是否是离线消息
	private boolean isSync = false; // 是否是同步消息
	/**
	 * Defaults to 0.
	 */
	private int sendCode = 0;
	private String extendData = "";

	// Getter方法
	public String getMsgid() {
		return msgid;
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

	public MessageType getMessageType() {
		return messageType;
	}

	public MessageContent getContent() {
		return content;
	}

	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * Boolean getters use the getIs prefix, matching the setIs setters.
	 */
	public boolean getIsOffline() {
		return isOffline;
	}

	public boolean getIsSync() {
		return isSync;
	}

	public int getSendCode() {
		return sendCode;
	}

	public String getExtendData() {
		return extendData;
	}

	// Setter方法
	public void setMsgid(String msgid) {
		this.msgid = msgid;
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

	public void setMessageType(MessageType messageType) {
		this.messageType = messageType;
	}

	public void setContent(MessageContent content) {
		this.content = content;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setIsOffline(boolean isOffline) {
		this.isOffline = isOffline;
	}

	public void setIsSync(boolean isSync) {
		this.isSync = isSync;
	}

	public void setSendCode(int sendCode) {
		this.sendCode = sendCode;
	}

	public void setExtendData(String extendData) {
		this.extendData = extendData;
	}
}
