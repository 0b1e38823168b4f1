/*
 * Holds the fields of a custom agent terminal event message; it declares no accessors.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 自定义消息坐席终端事件。
 */
public final class UCSMessageCustomMeetingEmergency
{
	private String timestamp;
	private int OpCode;
	private int VideoId;
	private int depid;
	private String imgurl;
	private int entid;
	private int op;
}
