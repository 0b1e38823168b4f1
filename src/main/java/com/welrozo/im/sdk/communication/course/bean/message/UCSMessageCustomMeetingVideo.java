/*
 * Mutable pair of a video id and an operation code for a custom video meeting invitation message;
 * the fields are capitalized but the accessors use normal bean names.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 自定义消息会议视频邀请。
 */
public final class UCSMessageCustomMeetingVideo
{
	private int VideoId;
	private int OpCode;

	public UCSMessageCustomMeetingVideo()
	{
	}

	public int getVideoId()
	{
		return VideoId;
	}

	public void setVideoId(int videoId)
	{
		VideoId = videoId;
	}

	public int getOpCode()
	{
		return OpCode;
	}

	public void setOpCode(int opCode)
	{
		OpCode = opCode;
	}
}
