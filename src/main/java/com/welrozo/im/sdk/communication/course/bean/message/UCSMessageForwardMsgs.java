/*
 * Content of a forwarded message bundle: the session id and type it came from, the id of whoever
 * first forwarded it, and the list of forwarded message items.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

import java.util.List;

/**
 * Description：转发消息类。
 *
 * @publish
 */
public final class UCSMessageForwardMsgs extends UCSMessageContent
{
	private int fromSessionId = 0;
	private int fromSessionType = 0;
	private int firstForwarderId = 0;
	/**
	 * Stays null until setMessages is called; the list is stored by reference, so later changes by
	 * the caller show through getMessages.
	 */
	private List<UCSMessageItem> messages;

	public UCSMessageForwardMsgs()
	{
	}

	public int getFromSessionId()
	{
		return fromSessionId;
	}

	public int getFromSessionType()
	{
		return fromSessionType;
	}

	public int getFirstForwarderId()
	{
		return firstForwarderId;
	}

	public List<UCSMessageItem> getMessages()
	{
		return messages;
	}

	public void setFromSessionId(int fromSessionId)
	{
		this.fromSessionId = fromSessionId;
	}

	public void setFromSessionType(int fromSessionType)
	{
		this.fromSessionType = fromSessionType;
	}

	public void setFirstForwarderId(int firstForwarderId)
	{
		this.firstForwarderId = firstForwarderId;
	}

	public void setMessages(List<UCSMessageItem> messages)
	{
		this.messages = messages;
	}
}
