package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupMember;

/**
 * @brief 群成员结果
 */
public final class GroupMemberResult extends BaseResult {
	/**
	 * @pubic getResult(获取群成员信息)
	 * @return 返回值 GroupMember(群成员信息)
	 */
	public GroupMember getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置群成员信息)
	 * @param result
	 *            [in] GroupMember(群成员信息)
	 */
	public void setResult(GroupMember result) {
		this.result = result;
	}
	/**
	 * Starts null until setResult runs.
	 */
	private GroupMember result;
}
