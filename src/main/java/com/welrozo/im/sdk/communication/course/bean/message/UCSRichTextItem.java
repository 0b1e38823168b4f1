/*
 * One part of a rich text message: a value type plus slots for a text, image, at or face sub
 * message. The code does not tie the type to the slots, so a reader picks the slot that matches
 * getValueType.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * Description：富文本对象项介绍
 *
 * @publish
 */
public final class UCSRichTextItem
{
	/**
	 * Starts at 0, and every slot starts null, so a fresh part carries no content until its
	 * setters are called.
	 */
	private int valueType = 0;
	private UCSTextMessage text = null;
	private UCSImageMessage image = null;
	private UCSAtMessage at = null;
	private UCSFaceMessage face = null;

	public UCSRichTextItem()
	{
	}

	/**
	 * 获取当前富文本对象对应的消息类型。
	 *
	 * @return 富文本对象的消息类型。
	 */
	public int getValueType()
	{
		return valueType;
	}

	/**
	 * 获取富文本对象对应的文本消息对象。
	 *
	 * @return {@link UCSTextMessage}类型对象。
	 */
	public UCSTextMessage getText()
	{
		return text;
	}

	/**
	 * 获取富文本对象对应的图片消息对象。
	 *
	 * @return {@link UCSImageMessage}类型对象。
	 */
	public UCSImageMessage getImage()
	{
		return image;
	}

	/**
	 * 获取富文本对象对应的At消息对象。
	 *
	 * @return {@link UCSAtMessage}类型对象。
	 */
	public UCSAtMessage getAt()
	{
		return at;
	}

	/**
	 * 获取富文本对象对应的表情消息对象。
	 *
	 * @return {@link UCSFaceMessage}类型对象。
	 */
	public UCSFaceMessage getFace()
	{
		return face;
	}

	public void setValueType(int valueType)
	{
		this.valueType = valueType;
	}

	public void setText(UCSTextMessage text)
	{
		this.text = text;
	}

	public void setImage(UCSImageMessage image)
	{
		this.image = image;
	}

	public void setAt(UCSAtMessage at)
	{
		this.at = at;
	}

	public void setFace(UCSFaceMessage face)
	{
		this.face = face;
	}
}
