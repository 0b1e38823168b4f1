package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 消息撤回的消息体类型。
 *
 * @publish
 */
public final class UCSMessageRecall extends UCSMessageContent
{
	/**
	 * A value of 0 means no original message time has been set.
	 */
	private long orgMsgTime = 0;

	public UCSMessageRecall()
	{
	}

	/**
	 * 需要撤回的原消息的消息时间。
	 *
	 * @return 需要撤回的原消息的消息时间。
	 */
	public long getOrgMsgTime()
	{
		return orgMsgTime;
	}

	/**
	 * 需要撤回的原消息的消息时间。<br>
	 * 一般由{@link UCSMessageItem#getMsgTime()}获取。
	 *
	 * @param orgMsgTime 需要撤回的原消息的消息时间。
	 */
	public void setOrgMsgTime(long orgMsgTime)
	{
		this.orgMsgTime = orgMsgTime;
	}
}
