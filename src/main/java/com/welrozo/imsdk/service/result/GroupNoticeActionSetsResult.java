/*
 * Carries a list of group notice action sets as a BaseResult subclass, and the getter returns
 * whatever list the setter last stored.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupNoticeActionSet;

import java.util.ArrayList;

/**
 * @brief 群公告结果集
 */
public final class GroupNoticeActionSetsResult extends BaseResult {
	/**
	 * @pubic getGroupNoticeActionSets(获取群公告信息)
	 * @return 返回值 ArrayList<GroupNoticeActionSet>(群公告信息)
	 */
	public ArrayList<GroupNoticeActionSet> getGroupNoticeActionSets() {
		// Returns null until the setter runs, since the field has no initializer.
		return groupNoticeActionSets;
	}
	/**
	 * @pubic setGroupNoticeActionSets(设置群公告信息)
	 * @param groupNoticeActionSets
	 *            [in] ArrayList<GroupNoticeActionSet>(群公告信息)
	 */
	public void setGroupNoticeActionSets(
			ArrayList<GroupNoticeActionSet> groupNoticeActionSets) {
		// The list is kept without copying, so later changes the caller makes to it show through
		// the getter.
		this.groupNoticeActionSets = groupNoticeActionSets;
	}
	private ArrayList<GroupNoticeActionSet> groupNoticeActionSets;
}
