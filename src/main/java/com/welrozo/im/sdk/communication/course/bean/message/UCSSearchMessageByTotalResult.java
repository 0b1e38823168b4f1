/*
 * Result of a keyword message search: one record per matching session plus the total number of
 * matching messages.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

import java.util.ArrayList;

/**
 * Description：搜索消息记录列表返回内容。
 *
 * @publish
 */
public final class UCSSearchMessageByTotalResult
{
	private ArrayList<UCSSessionMesssageRecord> messageRecords;
	/**
	 * Kept apart from messageRecords and not derived from it, so the two need not match; it
	 * defaults to 0.
	 */
	private int messageTotalCount = 0;

	public UCSSearchMessageByTotalResult()
	{
	}

	/**
	 * 获取与关键字相关的会话记录列表。
	 *
	 * @return 返回记录列表。
	 */
	public ArrayList<UCSSessionMesssageRecord> getMessageRecords()
	{
		return messageRecords;
	}

	/**
	 * 获取搜索结果中，对应的消息总条数（根据关键字搜索的消息总条数）。
	 *
	 * @return 搜索结果中，对应的消息总条数。
	 */
	public int getMessageTotalCount()
	{
		return messageTotalCount;
	}

	public void setMessageRecords(ArrayList<UCSSessionMesssageRecord> messageRecords)
	{
		this.messageRecords = messageRecords;
	}

	public void setMessageTotalCount(int messageTotalCount)
	{
		this.messageTotalCount = messageTotalCount;
	}
}
