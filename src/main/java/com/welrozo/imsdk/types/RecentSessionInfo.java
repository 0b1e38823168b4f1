/*
 * One entry in the recent-session list: the session ids, unread count, last message and time, plus
 * syncType saying whether the entry is added or updated, or removed. Entries default to
 * SessionSync_AddOrUpdate, so a removal must set syncType explicitly.
 */
package com.welrozo.imsdk.types;

// 最近会话项
public final class RecentSessionInfo {
	private int unreadMsgCount = 0; // 未读数
	/**
	 * Null until set, so an entry can carry no last message.
	 */
	private MessageItem message; // 最后一条消息
	private long timestamp = 0L; // 时间
	private RecentSessionSyncType syncType = RecentSessionSyncType.SessionSync_AddOrUpdate; // 同步类型，表示最近会话的新增更新或删除
	private int sessionType = 0; // 会话类型
	private int sessionId = 0; // 会话ID
	private long gotoTimestamp = 0L;
	/**
	 * Starts null; it holds a MessageItem separate from message.
	 */
	private MessageItem pAtMessage = null;

	// Getter 方法
	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public MessageItem getMessage() {
		return message;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public RecentSessionSyncType getSyncType() {
		return syncType;
	}

	public int getSessionType() {
		return sessionType;
	}

	public int getSessionId() {
		return sessionId;
	}

	public long getGotoTimestamp() {
		return gotoTimestamp;
	}

	public MessageItem getPAtMessage() {
		return pAtMessage;
	}

	// Setter 方法
	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	public void setMessage(MessageItem message) {
		this.message = message;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setSyncType(RecentSessionSyncType syncType) {
		this.syncType = syncType;
	}

	public void setSessionType(int sessionType) {
		this.sessionType = sessionType;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public void setGotoTimestamp(long gotoTimestamp) {
		this.gotoTimestamp = gotoTimestamp;
	}

	public void setPAtMessage(MessageItem pAtMessage) {
		this.pAtMessage = pAtMessage;
	}
}
