/*
 * A Parcelable bean that carries one file's download details between screens: URL, local path,
 * name, size, message id, title and flags, plus the sender's id, name, avatar and send time.
 * writeToParcel and the Parcel constructor move all thirteen fields in one fixed order. CREATOR
 * rebuilds instances through that constructor.
 */
package com.welrozo.im.module.file.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DownFileIntent implements Parcelable {

	/**
	 * When true, forwarding from DownloadFileActivity sends the local file by its path; when
	 * false, it forwards the chat message named by msgId.
	 */
	private boolean isDownloadTransmit;
	private String titleName;
	private String fileURL;
	private String fileName;
	private String msgId;
	private long fileSize;
	/**
	 * When true, DownloadFileActivity opens the file itself as soon as a download completes,
	 * unless isVideo is 1.
	 */
	private boolean isAutoOpenFile;
	private String filePath;
	/**
	 * This is an int rather than a boolean; DownloadFileActivity treats only the value 1 as video
	 * and then starts a video preview after the download.
	 */
	private int isVideo;

	/**
	 * The default of zero, or any negative value, makes DownloadFileActivity fill the sender
	 * fields from the current user instead of looking them up.
	 */
	private int senderId = 0;
	private String senderName;
	private String senderAvatar;
	private long sendTime = 0;

	/**
	 * This is the only public constructor; every other field starts at its default and is set
	 * through setters before the bean is parcelled.
	 */
	public DownFileIntent(String filePath) {
		super();
		this.filePath = filePath;
	}

	public boolean isDownloadTransmit() {
		return isDownloadTransmit;
	}

	public void setDownloadTransmit(boolean isDownloadTransmit) {
		this.isDownloadTransmit = isDownloadTransmit;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileURL() {
		return fileURL;
	}

	public void setFileURL(String fileURL) {
		this.fileURL = fileURL;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public boolean isAutoOpenFile() {
		return isAutoOpenFile;
	}

	public void setAutoOpenFile(boolean isAutoOpenFile) {
		this.isAutoOpenFile = isAutoOpenFile;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getIsVideo() {
		return isVideo;
	}

	public void setIsVideo(int isVideo) {
		this.isVideo = isVideo;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public int getSenderId() {
		return senderId;
	}

	public void setSenderId(int senderId) {
		this.senderId = senderId;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderAvatar() {
		return senderAvatar;
	}

	public void setSenderAvatar(String senderAvatar) {
		this.senderAvatar = senderAvatar;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Booleans go out as a single byte, 1 or 0, and are read back as non-zero. Fields must be
		// read in exactly this order, or values land in the wrong fields.
		dest.writeByte(this.isAutoOpenFile ? (byte) 1 : (byte) 0);
		dest.writeInt(this.isVideo);
		dest.writeString(this.titleName);
		dest.writeString(this.fileURL);
		dest.writeString(this.fileName);
		dest.writeString(this.msgId);
		dest.writeLong(this.fileSize);
		dest.writeString(this.filePath);
		dest.writeByte(this.isDownloadTransmit ? (byte) 1 : (byte) 0);
		dest.writeInt(this.senderId);
		dest.writeString(this.senderName);
		dest.writeString(this.senderAvatar);
		dest.writeLong(this.sendTime);
	}

	/**
	 * Reads fields in the same order that writeToParcel wrote them, so a new field must be added
	 * at the same position in both methods.
	 */
	protected DownFileIntent(Parcel in) {
		this.isAutoOpenFile = in.readByte() != 0;
		this.isVideo = in.readInt();
		this.titleName = in.readString();
		this.fileURL = in.readString();
		this.fileName = in.readString();
		this.msgId = in.readString();
		this.fileSize = in.readLong();
		this.filePath = in.readString();
		this.isDownloadTransmit = in.readByte() != 0;
		this.senderId = in.readInt();
		this.senderName = in.readString();
		this.senderAvatar = in.readString();
		this.sendTime = in.readLong();
	}

	/**
	 * Parcelable requires this so that Parcel readers such as getParcelableExtra can rebuild the
	 * bean.
	 */
	public static final Creator<DownFileIntent> CREATOR = new Creator<DownFileIntent>() {
		@Override
		public DownFileIntent createFromParcel(Parcel source) {
			return new DownFileIntent(source);
		}

		@Override
		public DownFileIntent[] newArray(int size) {
			return new DownFileIntent[size];
		}
	};
}
