/*
 * Custom message payload: an integer subtype plus a string body.
 */
package com.welrozo.imsdk.types;

// 定制消息
public final class MessageCustom extends MessageContent {
	private int type = 0; // 消息类型
	/**
	 * Unlike the other fields, this one starts null, not empty.
	 */
	private String buffer; // 自定义消息内容

	public int getType() {
		return type;
	}

	public String getBuffer() {
		return buffer;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setBuffer(String buffer) {
		this.buffer = buffer;
	}
}
