package com.welrozo.imsdk.service.result;

/**
 * @brief 重发消息结果
 */
public final class ResendMessageResult extends BaseResult {
	/**
	 * @pubic getMsgId(获取消息Id)
	 * @return 返回值 String(消息Id)
	 */
	public String getMsgId() {
		return msgId;
	}
	/**
	 * @pubic getTimestamp(获取时间戳)
	 * @return 返回值 long(时间戳)
	 */
	public long getTimestamp() {
		return timestamp;
	}
	/**
	 * @pubic setMsgId(设置消息Id)
	 * @param msgId
	 *            [in] String(消息Id)
	 */
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	/**
	 * @pubic setTimestamp(设置时间戳)
	 * @param timestamp
	 *            [in] long(时间戳)
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	/**
	 * Starts as "" rather than null.
	 */
	private String msgId = "";
	/**
	 * Defaults to 0 until setTimestamp runs.
	 */
	private long timestamp = 0;
}
