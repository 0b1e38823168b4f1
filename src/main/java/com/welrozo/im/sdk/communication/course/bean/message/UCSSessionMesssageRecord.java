/*
 * One session in a message search result: its id and type, how many records matched in it, the
 * newest of them, and group info and user public info for display. All fields are plain mutable
 * values filled through setters.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;

/**
 * Description：搜索消息记录，返回结果列表记录获取的内容。
 *
 * @publish
 */
public final class UCSSessionMesssageRecord
{
	/**
	 * Id, type and count start at 0 and the three object fields at null, so a reader checks the
	 * info objects before use.
	 */
	private int sessionId = 0;
	private int sessionType = 0;
	private int recordCount = 0;
	private UCSMessageItem lastMessage;
	/**
	 * The two info fields are independent; nothing here keeps one null when the other is set, and
	 * neither is tied to sessionType.
	 */
	private UCSGroupInfo groupInfo;
	private UCSUserPublicInfo userPublicInfo;

	public UCSSessionMesssageRecord()
	{
	}

	/**
	 * 获取对应的会话Id。
	 *
	 * @return 对应的会话Id。
	 */
	public int getSessionId()
	{
		return sessionId;
	}

	/**
	 * 获取对应的会话类型。
	 *
	 * @return 对应的会话类型。{@link UCSSessionType}。
	 */
	public int getSessionType()
	{
		return sessionType;
	}

	/**
	 * 获取当前会话返回的记录总条数。
	 *
	 * @return 当前会话返回的记录总条数。
	 */
	public int getRecordCount()
	{
		return recordCount;
	}

	/**
	 * 获取当前会话返回的最新的记录。
	 *
	 * @return {@link UCSMessageItem}对象。
	 */
	public UCSMessageItem getLastMessage()
	{
		return lastMessage;
	}

	public void setSessionId(int sessionId)
	{
		this.sessionId = sessionId;
	}

	public void setSessionType(int sessionType)
	{
		this.sessionType = sessionType;
	}

	public void setRecordCount(int recordCount)
	{
		this.recordCount = recordCount;
	}

	public void setLastMessage(UCSMessageItem lastMessage)
	{
		this.lastMessage = lastMessage;
	}

	/**
	 * 获取返回消息列表中对应的组信息。
	 *
	 * @return 返回{@link UCSGroupInfo}。
	 */
	public UCSGroupInfo getGroupInfo()
	{
		return groupInfo;
	}

	/**
	 * 设置群组信息。
	 *
	 * @param groupInfo 群组信息。
	 */
	public void setGroupInfo(UCSGroupInfo groupInfo)
	{
		this.groupInfo = groupInfo;
	}

	/**
	 * 获取返回消息列表中对应的用户信息。
	 *
	 * @return 返回{@link UCSUserPublicInfo}。
	 */
	public UCSUserPublicInfo getUserPublicInfo()
	{
		return userPublicInfo;
	}

	/**
	 * 设置返回消息列表中对应的用户信息。
	 *
	 * @param userPublicInfo 返回{@link UCSUserPublicInfo}。
	 */
	public void setUserPublicInfo(UCSUserPublicInfo userPublicInfo)
	{
		this.userPublicInfo = userPublicInfo;
	}
}
