/*
 * Rich text message content made of a list of UCSRichTextItem parts. When the list holds exactly
 * one part, the message can be treated as that part's own type and the part can be fetched
 * directly.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;
import java.util.ArrayList;

/**
 * Description：富文本对象
 *
 * @publish
 */
public final class UCSMessageRichText extends UCSMessageContent
{
	private ArrayList<UCSRichTextItem> richMessages;
	//实际数据类型
	private int realMsgType = UCSRichTextItemType.RICH_ITEM_TYPE_RICH;
	//如果只有一个子项，那么会赋值这个对象。
	private UCSRichTextItem mOnlyUCSRichTextItem;

	public UCSMessageRichText()
	{
	}

	public UCSMessageRichText(ArrayList<UCSRichTextItem> richMessages)
	{
		this.richMessages = richMessages;
	}

	/**
	 * 获取实际消息类型：只有一个子项时为该子项的类型，否则为富文本类型。
	 *
	 * @return 实际消息类型。
	 */
	public int getRealMsgType()
	{
		// Recomputed on each call from the current list: one item gives that item's value type,
		// while a null, empty or multi-item list gives the rich type.
		if (richMessages != null && richMessages.size() == 1)
		{
			realMsgType = richMessages.get(0).getValueType();
		}
		else
		{
			realMsgType = UCSRichTextItemType.RICH_ITEM_TYPE_RICH;
		}
		return realMsgType;
	}

	/**
	 * 获取只有一个子项的富文本，无消息则为null
	 *
	 * @return 获取包含的富文本对象。
	 */
	public UCSRichTextItem getOnlyUCSRichTextItem()
	{
		// Cached after the first call that finds exactly one item; with a null, empty or longer
		// list the result stays null.
		if (mOnlyUCSRichTextItem == null && richMessages != null && richMessages.size() == 1)
		{
			mOnlyUCSRichTextItem = richMessages.get(0);
		}
		return mOnlyUCSRichTextItem;
	}
	/**
	 * 获取富文本对象列表。
	 *
	 * @return {@link UCSRichTextItem}对象列表。
	 */
	public ArrayList<UCSRichTextItem> getRichMessages()
	{
		return richMessages;
	}

	/**
	 * 设置富文本对象列表。
	 *
	 * @param richMessages {@link UCSRichTextItem}对象列表。
	 */
	public void setRichMessages(ArrayList<UCSRichTextItem> richMessages)
	{
		this.richMessages = richMessages;
	}

}
