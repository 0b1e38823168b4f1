/*
 * Offline voice message content: download URI, duration in seconds and file size in KB, on top of
 * the extension string kept by UCSMessageContent.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 消息-语音-离线
 */
public class UCSMessageAudioOffline extends UCSMessageContent
{
	/**
	 * 输出-语音消息下载地址
	 */
	private String audioUri = "";
	/**
	 * 输出-语音时长，秒
	 */
	private int time = 0;
	/**
	 * 输出-语音文件大小，KB
	 */
	private int audioSize = 0;

	/**
	 * Time and size are plain ints in seconds and KB, so a 2048 KB file reads back as 2048, not as
	 * a byte count; the URI starts as an empty string.
	 */
	public UCSMessageAudioOffline(){}

	/**
	 * 语音下载地址
	 *
	 * @return 语音下载地址
	 */
	public String getAudioUri()
	{
		return audioUri;
	}
	/**
	 * 语音时长，单位：秒
	 *
	 * @return 语音时长
	 */
	public int getTime()
	{
		return time;
	}
	/**
	 * 语音文件大小，单位：KB
	 *
	 * @return 语音文件大小
	 */
	public int getAudioSize()
	{
		return audioSize;
	}

	public void setAudioUri(String audioUri)
	{
		this.audioUri = audioUri;
	}

	public void setTime(int time)
	{
		this.time = time;
	}

	public void setAudioSize(int audioSize)
	{
		this.audioSize = audioSize;
	}
}
