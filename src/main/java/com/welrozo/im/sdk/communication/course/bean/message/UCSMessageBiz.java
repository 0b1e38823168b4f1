package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 业务消息内容。
 *
 * @publish
 */
public final class UCSMessageBiz extends UCSMessageContent
{
	/**
	 * Null until set; no JSON parsing happens in this class.
	 */
	private String bizJson;
	public UCSMessageBiz()
	{
	}

	/**
	 * 频道buffer Json数据。
	 *
	 * @return json数据。
	 */
	public String getBizJson()
	{
		return bizJson;
	}

	/**
	 * 频道buffer Json数据。
	 *
	 * @param bizJson json数据。
	 */
	public void setBizJson(String bizJson)
	{
		this.bizJson = bizJson;
	}
}
