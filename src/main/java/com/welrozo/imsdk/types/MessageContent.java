/*
 * Base for message payloads, so MessageItem.content can hold any subclass.
 */
package com.welrozo.imsdk.types;

public class MessageContent {
	private String extendProtocol; // 可传入定制的自定义消息的字段
}
