package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.MessageItem;

import java.util.ArrayList;

/**
 * @brief 查询消息结果
 */
public final class QueryMessagesResult extends BaseResult {
	/**
	 * @pubic getMessages(获取消息集合)
	 * @return 返回值 ArrayList<MessageItem>(消息集合)
	 */
	public ArrayList<MessageItem> getMessages() {
		return messages;
	}
	/**
	 * @pubic getFails(获取查询失败Id集合)
	 * @return 返回值 ArrayList<String>(查询失败Id集合)
	 */
	public ArrayList<String> getFails() {
		return fails;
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
	 * @pubic setFails(设置查询失败Id集合)
	 * @param fails
	 *            [in] ArrayList<String>(查询失败Id集合)
	 */
	public void setFails(ArrayList<String> fails) {
		this.fails = fails;
	}
	/**
	 * Starts null; the messages are stored by reference, not copied.
	 */
	private ArrayList<MessageItem> messages;
	/**
	 * Starts null; holds the ids that failed, separate from messages, and is kept by reference.
	 */
	private ArrayList<String> fails;
}
