package com.welrozo.imsdk.types;

/**
 * 置顶信息实体类。
 */
public final class FixStickInfo {
	private int sessionId = 0;
	/**
	 * The session type is a raw int, not an enum.
	 */
	private int sessionType = 0;
	/**
	 * The timestamp is a long while the session fields are ints; the unit is not fixed here.
	 */
	private long timestamp = 0;

	/**
	 * 获取会话ID。
	 *
	 * @return 会话ID
	 */
	public int getSessionId() {
		return sessionId;
	}
	/**
	 * 获取会话类型。
	 *
	 * @return 会话类型
	 */
	public int getSessionType() {
		return sessionType;
	}
	/**
	 * 获取时间戳。
	 *
	 * @return 时间戳
	 */
	public long getTimestamp() {
		return timestamp;
	}
	/**
	 * 设置会话ID。
	 *
	 * @param sessionId
	 *            会话ID
	 */
	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}
	/**
	 * 设置会话类型。
	 *
	 * @param sessionType
	 *            会话类型
	 */
	public void setSessionType(int sessionType) {
		this.sessionType = sessionType;
	}
	/**
	 * 设置时间戳。
	 *
	 * @param timestamp
	 *            时间戳
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
