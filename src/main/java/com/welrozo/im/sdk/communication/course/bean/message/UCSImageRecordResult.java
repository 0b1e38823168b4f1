package com.welrozo.im.sdk.communication.course.bean.message;

import java.util.List;

/**
 * 图片消息返回内容
 */
public final class UCSImageRecordResult
{
	/**
	 * 输出-图片消息数组
	 */
	private List<UCSMessageImageRecord> messages;
	/**
	 * 输出-是否有更多目标
	 */
	private boolean hasMore = false;

	/**
	 * Both fields start unset: messages is null, not an empty list, until setMessages is called,
	 * so callers must check for null.
	 */
	public UCSImageRecordResult(){}

	/**
	 * 获取 图片消息数组
	 *
	 * @return 图片消息数组
	 */
	public List<UCSMessageImageRecord> getMessages()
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
	 * 设置 更新图片消息
	 *
	 * @param messages 更新图片消息
	 */
	public void setMessages(List<UCSMessageImageRecord> messages)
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
		// False is the default, so a result that was never filled tells pagination to stop.
		this.hasMore = hasMore;
	}
}
