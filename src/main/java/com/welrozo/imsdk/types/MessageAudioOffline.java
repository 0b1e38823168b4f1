/*
 * Audio message payload that MessageItem.content can hold: the audio uri, duration and size, with
 * empty and zero defaults.
 */
package com.welrozo.imsdk.types;

// 音频
public final class MessageAudioOffline extends MessageContent {
	private String audioUri = ""; // 音频 uri
	private int time = 0; // 音频时长
	private int audioSize = 0; // 音频大小

	public String getAudioUri() {
		return audioUri;
	}

	public int getTime() {
		return time;
	}

	public int getAudioSize() {
		return audioSize;
	}

	public void setAudioUri(String audioUri) {
		this.audioUri = audioUri;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setAudioSize(int audioSize) {
		this.audioSize = audioSize;
	}
}
