package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.SessionMesssageRecord;

import java.util.ArrayList;

/**
 * @brief 搜索所有会话中的消息结果
 */
public final class SearchMessageByTotalResult extends BaseResult {
	/**
	 * @pubic getMessageRecords(获取搜索记录集合)
	 * @return 返回值 ArrayList<SessionMesssageRecord>(记录集合)
	 */
	public ArrayList<SessionMesssageRecord> getMessageRecords() {
		return messageRecords;
	}
	/**
	 * @pubic getMessageTotalCount(获取搜索总数)
	 * @return 返回值 int(搜索总数)
	 */
	public int getMessageTotalCount() {
		return messageTotalCount;
	}
	/**
	 * @pubic setMessageRecords(设置记录)
	 * @param messageRecords
	 *            [in] ArrayList<SessionMesssageRecord>(记录)
	 */
	public void setMessageRecords(ArrayList<SessionMesssageRecord> messageRecords) {
		this.messageRecords = messageRecords;
	}
	/**
	 * @pubic setMessageTotalCount(设置搜索总数)
	 * @param messageTotalCount
	 *            [in] int(搜索总数)
	 */
	public void setMessageTotalCount(int messageTotalCount) {
		this.messageTotalCount = messageTotalCount;
	}
	/**
	 * Starts null; the list is kept by reference, not copied.
	 */
	private ArrayList<SessionMesssageRecord> messageRecords;
	/**
	 * The total is set separately from the list, so it need not equal the number of records held;
	 * it defaults to 0.
	 */
	private int messageTotalCount = 0;
}
