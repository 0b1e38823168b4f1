/*
 * Video message payload: the video uri, a separate image uri, duration and size, with empty and
 * zero defaults.
 */
package com.welrozo.imsdk.types;

// 视频
public final class MessageVideoOffline extends MessageContent {
	private String videoUri = "";
	private String imageUri = "";
	/**
	 * videoTime and videoSize are ints, so neither can hold more than 2147483647.
	 */
	private int videoTime = 0;
	private int videoSize = 0;

	public String getVideoUri() {
		return videoUri;
	}

	public String getImageUri() {
		return imageUri;
	}

	public int getVideoTime() {
		return videoTime;
	}

	public int getVideoSize() {
		return videoSize;
	}

	public void setVideoUri(String videoUri) {
		this.videoUri = videoUri;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	public void setVideoTime(int videoTime) {
		this.videoTime = videoTime;
	}

	public void setVideoSize(int videoSize) {
		this.videoSize = videoSize;
	}
}
