/*
 * Payload for a bundle of forwarded messages: it records the session they came from and who first
 * forwarded them, and nests whole MessageItem objects, whose own content can again be a forward
 * bundle.
 */
package com.welrozo.imsdk.types;

import java.util.ArrayList;

// 转发消息
public final class MessageForwardMsgs extends MessageContent {
	private int fromSessionId = 0; // 原始会话ID
	private int fromSessionType = 0; // 原始会话类型
	private int firstForwarderId = 0; // 第一个转发人
	/**
	 * Null until setMessages is called; the getter and setter hand over the same list reference
	 * without copying it.
	 */
	private ArrayList<MessageItem> messages; // 转发包含的消息列表

	public int getFromSessionId() {
		return fromSessionId;
	}

	public int getFromSessionType() {
		return fromSessionType;
	}

	public int getFirstForwarderId() {
		return firstForwarderId;
	}

	public ArrayList<MessageItem> getMessages() {
		return messages;
	}

	public void setFromSessionId(int fromSessionId) {
		this.fromSessionId = fromSessionId;
	}

	public void setFromSessionType(int fromSessionType) {
		this.fromSessionType = fromSessionType;
	}

	public void setFirstForwarderId(int firstForwarderId) {
		this.firstForwarderId = firstForwarderId;
	}

	public void setMessages(ArrayList<MessageItem> messages) {
		this.messages = messages;
	}
}
