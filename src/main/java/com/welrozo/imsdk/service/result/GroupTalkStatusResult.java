package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupTalkStatus;

/**
 * @brief 群会话信息结果
 */
public final class GroupTalkStatusResult extends BaseResult {
	/**
	 * @pubic getResult(获取群会话信息)
	 * @return 返回值 GroupTalkStatus(群会话信息)
	 */
	public GroupTalkStatus getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置群会话信息)
	 * @param result
	 *            [in] GroupTalkStatus(群会话信息)
	 */
	public void setResult(GroupTalkStatus result) {
		this.result = result;
	}
	/**
	 * Starts null until setResult runs.
	 */
	private GroupTalkStatus result;
}
