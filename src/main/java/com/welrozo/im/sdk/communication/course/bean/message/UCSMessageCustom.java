package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 自定义消息内容。
 *
 * @publish
 */
public final class UCSMessageCustom extends UCSMessageContent
{
	/**
	 * Both fields start as 0 and null; neither is checked or parcelled by this class, so only
	 * extendProtocol survives the base parcel.
	 */
	private int type;
	private String buffer;

	public UCSMessageCustom()
	{
	}

	/**
	 * 频道类型。
	 *
	 * @return 频道类型
	 */
	public int getType()
	{
		return type;
	}

	/**
	 * 频道buffer。
	 *
	 * @return 频道buffer
	 */
	public String getBuffer()
	{
		return buffer;
	}

	/**
	 * 频道类型。
	 *
	 * @param type 频道类型
	 */
	public void setType(int type)
	{
		this.type = type;
	}

	/**
	 * 频道buffer。
	 *
	 * @param buffer 频道buffer
	 */
	public void setBuffer(String buffer)
	{
		this.buffer = buffer;
	}
}
