/*
 * Rich-text payload holding an ordered list of RichTextItem parts; the list is null until set and
 * is shared by reference.
 */
package com.welrozo.imsdk.types;

import java.util.ArrayList;

// 图文
public final class MessageRichText extends MessageContent {
	private ArrayList<RichTextItem> richMessages; // 图文消息包含的Item

	public ArrayList<RichTextItem> getRichMessages() {
		return richMessages;
	}

	public void setRichMessages(ArrayList<RichTextItem> richMessages) {
		this.richMessages = richMessages;
	}
}
