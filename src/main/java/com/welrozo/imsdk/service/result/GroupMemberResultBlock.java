package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupMember;

/**
 * @brief 异步实体群成员结果
 */
public final class GroupMemberResultBlock extends BaseResultBlock {
	/**
	 * @pubic getGroupMember(获取异步群成员信息)
	 * @return 返回值 GroupMember(异步群成员信息)
	 */
	public GroupMember getGroupMember() {
		return groupMember;
	}
	/**
	 * @pubic setGroupMember(设置异步群成员信息)
	 * @param groupMember
	 *            [in] GroupMember(群成员信息)
	 */
	public void setGroupMember(GroupMember groupMember) {
		this.groupMember = groupMember;
	}
	/**
	 * Starts null until setGroupMember runs; this holder extends BaseResultBlock rather than
	 * BaseResult.
	 */
	private GroupMember groupMember;
}
