/*
 * Text message body: the text, which starts as an empty string, and an optional JSON extension
 * string that starts null.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 文本消息
 *
 * @publish
 */
public final class UCSTextMessage
{
	private String text = "";
	private String extendProtocol;

	public UCSTextMessage(){}

	/**
	 * 文本内容
	 *
	 * @return 文本内容
	 */
	public String getText()
	{
		return text;
	}
	/**
	 * 扩展协议，json格式。
	 *
	 * @return 扩展协议
	 */
	public String getExtendProtocol()
	{
		return extendProtocol;
	}

	public void setText(String text)
	{
		this.text = text;
	}
	public void setExtendProtocol(String extendProtocol)
	{
		this.extendProtocol = extendProtocol;
	}
}
