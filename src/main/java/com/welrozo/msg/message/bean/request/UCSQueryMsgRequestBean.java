/*
 * Holds the query parameters that the message delete, lookup, search and roaming operations send:
 * result limit, direction, time range, keyword, file type and load flags. It is a plain data
 * holder on top of UCSBaseMsgRequestBean with no logic of its own.
 */
package com.welrozo.msg.message.bean.request;

public class UCSQueryMsgRequestBean extends UCSBaseMsgRequestBean {
	/**
	 * A byte, so the limit spans -128 to 127; a cast such as (byte) 200 gives -56, so requested
	 * counts must stay at 127 or below.
	 */
	private byte    count;			    // 查询条数上限
	private boolean front;				// 是否前端/后端
	private boolean includeTimestamp;

	private boolean isDesc;			// 是否降序
	private String  keyword;			// 搜索关键字
	private long    beginTime;			// 开始时间
	private long    endTime;			// 结束时间
	private boolean isLocalLoad;		// 是否需要从本地加载
	/**
	 * Also a byte, with the same -128 to 127 range as count.
	 */
	private byte    sessionCount;		// 会话总数
	/**
	 * Separate from includeTimestamp; each has its own accessors, and setting one leaves the other
	 * as it was.
	 */
	private boolean includeTime;
	private int fileType; // 文件消息类型
	
	public byte getCount() {
		return count;
	}
	public void setCount(byte count) {
		this.count = count;
	}
	public boolean isFront() {
		return front;
	}
	public void setFront(boolean front) {
		this.front = front;
	}
	public boolean isIncludeTimestamp() {
		return includeTimestamp;
	}
	public void setIncludeTimestamp(boolean includeTimestamp) {
		this.includeTimestamp = includeTimestamp;
	}
	public boolean isDesc() {
		return isDesc;
	}
	public void setDesc(boolean isDesc) {
		this.isDesc = isDesc;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public long getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}
	public long getEndTime() {
		return endTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public byte getSessionCount() {
		return sessionCount;
	}
	public void setSessionCount(byte sessionCount) {
		this.sessionCount = sessionCount;
	}
	public boolean isIncludeTime() {
		return includeTime;
	}
	public void setIncludeTime(boolean includeTime) {
		this.includeTime = includeTime;
	}
	public void setLocalLoad(boolean isLocalLoad) {
		this.isLocalLoad = isLocalLoad;
	}
	public int getFileType() {
		return fileType;
	}
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
}
