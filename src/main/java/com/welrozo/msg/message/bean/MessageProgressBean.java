package com.welrozo.msg.message.bean;

import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;

/**
 * Carries transfer progress for one message item; progressState and progress are stored as set,
 * with no range checks.
 */
public class MessageProgressBean {
	private int		   progress;
	private int		   progressState;
    private UCSMessageItem mMessageItem;
	/**
	 * @return the progress
	 */
	public int getProgress() {
		return progress;
	}
	/**
	 * @param progress the progress to set
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}
	/**
	 * @return the progressState
	 */
	public int getProgressState() {
		return progressState;
	}
	/**
	 * @param progressState the progressState to set
	 */
	public void setProgressState(int progressState) {
		this.progressState = progressState;
	}
	public UCSMessageItem getMessageItem() {
		return mMessageItem;
	}
	public void setMessageItem(UCSMessageItem messageItem) {
		this.mMessageItem = messageItem;
	}


}
