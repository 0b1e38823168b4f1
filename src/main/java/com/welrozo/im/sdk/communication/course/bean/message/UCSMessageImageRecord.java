package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 返回图片消息的详细内容
 */
public final class UCSMessageImageRecord
{
	/**
	 * 输出-获取云聊消息Id
	 */
	private String msgId;
	/**
	 * 输出-获取云聊消息时间
	 */
	private long msgTime;
	/**
	 * 输出-获取会话Id
	 */
	private int sessionId;
	/**
	 * 输出-获取会话类型
	 */
	private int sessionType;
	/**
	 * 输出-获取该图片消息的发送者Id
	 */
	private int senderId;
	/**
	 * 输出-获取该图片消息发送者的类型。
	 */
	private int senderType;
	/**
	 * 输出-获取图片的download url
	 */
	private String imageUrl;
	/**
	 * 输出-获取图片在消息中的索引
	 */
	private int imageIndex;

	/**
	 * Every field starts at its Java default: the strings msgId and imageUrl are null and the
	 * numbers are 0. None of the setters validates its input, so callers must check for null
	 * before using the strings.
	 */
	public UCSMessageImageRecord() {}

	/**
	 * 获取 图片消息id
	 *
	 * @return 图片消息的id
	 */
	public String getMsgId()
	{
		return msgId;
	}

	/**
	 * 获取 图片消息时间
	 *
	 * @return 图片消息的时间
	 */
	public long getMsgTime()
	{
		return msgTime;
	}

	/**
	 * 获取 会话id
	 *
	 * @return 图片消息所在的会话id
	 */
	public int getSessionId()
	{
		return sessionId;
	}

	/**
	 * 获取 会话类型
	 *
	 * @return 图片消息所在的会话类型
	 */
	public int getSessionType()
	{
		return sessionType;
	}

	/**
	 * 获取 发送者id
	 *
	 * @return 图片消息的发送者id
	 */
	public int getSenderId()
	{
		return senderId;
	}

	/**
	 * 获取 发送者类型
	 *
	 * @return 图片消息的发送者类型
	 */
	public int getSenderType()
	{
		return senderType;
	}
	/**
	 * 获取 下载图片的url
	 *
	 * @return 下载图片的url
	 */
	public String getImageUrl()
	{
		return imageUrl;
	}

	/**
	 * 获取 图片消息在原消息中的索引
	 *
	 * @return 在原消息中的索引
	 */
	public int getImageIndex()
	{
		// The index counts position inside the original message, so one message can give several
		// records that share the same msgId.
		return imageIndex;
	}

	/**
	 * 设置 图片消息的id
	 *
	 * @param msgId 图片消息的id
	 */
	public void setMsgId(String msgId)
	{
		this.msgId = msgId;
	}

	/**
	 * 设置 图片消息的时间
	 *
	 * @param msgTime 图片消息的时间
	 */
	public void setMsgTime(long msgTime)
	{
		this.msgTime = msgTime;
	}

	/**
	 * 设置 图片消息所在的会话id
	 *
	 * @param sessionId 会话id
	 */
	public void setSessionId(int sessionId)
	{
		this.sessionId = sessionId;
	}

	/**
	 * 设置 图片消息所在的会话类型
	 *
	 * @param sessionType 会话类型
	 */
	public void setSessionType(int sessionType)
	{
		this.sessionType = sessionType;
	}

	/**
	 * 设置 图片消息的发送者id
	 *
	 * @param senderId 图片的发送者id
	 */
	public void setSenderId(int senderId)
	{
		this.senderId = senderId;
	}

	/**
	 * 设置 图片消息的发送者类型
	 *
	 * @param senderType 图片的发送者类型
	 */
	public void setSenderType(int senderType)
	{
		this.senderType = senderType;
	}

	/**
	 * 设置 下载图片的url
	 *
	 * @param imageUrl 下载图片的url
	 */
	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	/**
	 * 设置 图片在原消息中的索引
	 *
	 * @param imageIndex 原消息的图片索引
	 */
	public void setImageIndex(int imageIndex)
	{
		this.imageIndex = imageIndex;
	}
}
