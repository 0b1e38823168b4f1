package com.welrozo.im.sdk.communication.course.bean.message;

import java.util.ArrayList;

/**
 * 加载历史消息返回内容
 */
public final class UCSMessageRecordResult
{
	/**
	 * 输出-消息数组
	 */
	private ArrayList<UCSMessageItem> messages;
	/**
	 * 输出-是否有更多目标
	 */
	private boolean hasMore = false;

	/**
	 * messages stays null until set, and hasMore is false, which ends paging.
	 */
	public UCSMessageRecordResult(){}

	/**
	 * 获取 消息数组
	 *
	 * @return 消息数组
	 */
	public ArrayList<UCSMessageItem> getMessages()
	{
		return messages;
	}

	/**
	 * 获取 是否有更多
	 *
	 * @return 是否有更多
	 */
	public boolean getHasMore()
	{
		return hasMore;
	}

	/**
	 * 设置 消息数组
	 *
	 * @param messages 消息数组
	 */
	public void setMessages(ArrayList<UCSMessageItem> messages)
	{
		this.messages = messages;
	}

	/**
	 * 设置 是否还有更多
	 *
	 * @param hasMore 是否还有更多
	 */
	public void setHasMore(boolean hasMore)
	{
		this.hasMore = hasMore;
	}
}
