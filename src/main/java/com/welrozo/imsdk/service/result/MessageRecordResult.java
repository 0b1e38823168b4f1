package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.MessageItem;

import java.util.ArrayList;

/**
 * @brief 消息记录查询结果
 */
public final class MessageRecordResult extends BaseResult {
	/**
	 * @pubic getMessages(获取消息集合)
	 * @return 返回值 ArrayList<MessageItem>(消息集合)
	 */
	public ArrayList<MessageItem> getMessages() {
		return messages;
	}
	/**
	 * @pubic getHasMore(获取是否还有更多消息)
	 * @return 返回值 boolean(是否还有更多消息)
	 */
	public boolean getHasMore() {
		return hasMore;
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
	 * @pubic setHasMore(设置是否还有更多消息)
	 * @param hasMore
	 *            [in] boolean(是否还有更多消息)
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
	/**
	 * Starts null and is kept by reference, so an unset result reads as null, not as an empty
	 * list.
	 */
	private ArrayList<MessageItem> messages;
	/**
	 * Defaults to false, so an unset result reads as having no more messages.
	 */
	private boolean hasMore = false;
}
