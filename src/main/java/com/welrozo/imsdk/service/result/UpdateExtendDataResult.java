package com.welrozo.imsdk.service.result;

/**
 * @brief 更新扩展数据结果
 */
public final class UpdateExtendDataResult extends BaseResult {
	/**
	 * @pubic getMsgid(获取扩充数据ID)
	 * @return 返回值 String(扩充数据ID)
	 */
	public String getMsgid() {
		return msgid;
	}
	/**
	 * @pubic setMsgid(设置扩充数据ID)
	 * @param msgid
	 *            [in] String(扩充数据ID)
	 */
	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}
	/**
	 * Starts as "" rather than null.
	 */
	private String msgid = "";
}
