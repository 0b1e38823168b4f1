package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.MessageItem;

import java.util.ArrayList;

/**
 * @brief 漫游记录结果
 */
public final class RoamingContextResult extends BaseResult {
	/**
	 * @pubic getMessages(获取消息集合)
	 * @return 返回值 ArrayList<MessageItem>(消息集合)
	 */
	public ArrayList<MessageItem> getMessages() {
		return messages;
	}
	/**
	 * @pubic getMsgId(获取消息Id)
	 * @return 返回值 String(消息Id)
	 */
	public String getMsgId() {
		return msgId;
	}
	/**
	 * @pubic setMessages(设置消息集合)
	 * @param messages
	 *            [in] ArrayList<MessageItem>(消息集合)
	 */
	public void setMessages(ArrayList<MessageItem> messages) {
		this.messages = messages;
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
	 * Starts null; the list is kept by reference, not copied.
	 */
	private ArrayList<MessageItem> messages;
	/**
	 * Starts as "" rather than null, so getMsgId returns null only if a caller sets it to null.
	 */
	private String msgId = "";
}
