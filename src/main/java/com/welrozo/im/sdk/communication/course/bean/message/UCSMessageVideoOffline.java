/*
 * Offline video message content: video and thumbnail download URIs, duration in seconds and size
 * in KB, on top of the extension string from UCSMessageContent.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 消息-视频-离线
 */
public class UCSMessageVideoOffline extends UCSMessageContent
{
	/**
	 * 输出-视频消息下载地址
	 */
	private String videoUri = "";
	/**
	 * 输出-视频消息缩略图下载地址
	 */
	private String imageUri = "";
	/**
	 * 输出-视频时长，秒
	 */
	private int videoTime = 0;
	/**
	 * 输出-视频大小，KB
	 */
	private int videoSize = 0;

	/**
	 * The URIs start as empty strings and the numbers at 0, so none of these four fields is null
	 * until a setter passes null.
	 */
	public UCSMessageVideoOffline(){}

	/**
	 * 视频下载地址
	 *
	 * @return 视频下载地址
	 */
	public String getVideoUri()
	{
		return videoUri;
	}
	/**
	 * 视频缩略图下载地址
	 *
	 * @return 视频缩略图下载地址
	 */
	public String getImageUri()
	{
		return imageUri;
	}
	/**
	 * 视频时长，单位：秒
	 *
	 * @return 视频时长
	 */
	public int getVideoTime()
	{
		return videoTime;
	}
	/**
	 * 视频文件大小，单位：KB
	 *
	 * @return 视频文件大小
	 */
	public int getVideoSize()
	{
		return videoSize;
	}

	public void setVideoUri(String videoUri)
	{
		this.videoUri = videoUri;
	}

	public void setImageUri(String imageUri)
	{
		this.imageUri = imageUri;
	}

	public void setVideoTime(int videoTime)
	{
		this.videoTime = videoTime;
	}

	public void setVideoSize(int videoSize)
	{
		this.videoSize = videoSize;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
