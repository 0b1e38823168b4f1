/*
 * Record of one offline file transfer: who sent it, into which session and when, the file's name,
 * path, size and hash, and the id of the message that carried it. Fields start at 0 or empty
 * except exData, which starts null, and sessionType, which has no initializer but is still 0 as an
 * int field.
 */
package com.welrozo.imsdk.types;

// 离线文件
public final class OfflineFile {
	private int senderId = 0; // 发送者ID
	private int sessionId = 0; // 所在会话ID
	private int sessionType; // 所在会话类型
	private long sendTime = 0L; // 发送时间
	private String fileName = ""; // 文件名
	private String filePath = ""; // 文件路径
	/**
	 * An int, so it holds at most 2147483647.
	 */
	private int fileSize = 0; // 文件大小
	private String msgId = ""; // 消息id
	/**
	 * Stored as given; no hash is computed here.
	 */
	private String hash = ""; // 文件hash
	private String exData;

	// Getter 方法
	public int getSenderId() {
		return senderId;
	}

	public int getSessionId() {
		return sessionId;
	}

	public int getSessionType() {
		return sessionType;
	}

	public long getSendTime() {
		return sendTime;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public int getFileSize() {
		return fileSize;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getHash() {
		return hash;
	}

	public String getExData() {
		return exData;
	}

	// Setter 方法
	public void setSenderId(int senderId) {
		this.senderId = senderId;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public void setSessionType(int sessionType) {
		this.sessionType = sessionType;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setExData(String exData) {
		this.exData = exData;
	}
}
