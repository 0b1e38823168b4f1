package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupMemberSearch;

import java.util.ArrayList;

/**
 * @brief 群成员搜索返回
 */
public final class SearchGroupMemberResult extends BaseResult {
	/**
	 * @pubic getResult(获取群成员信息集合)
	 * @return 返回值 ArrayList<GroupMemberSearch>(群成员信息集合)
	 */
	public ArrayList<GroupMemberSearch> getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置群成员信息集合)
	 * @param result
	 *            [in] ArrayList<GroupMemberSearch>(群成员信息集合)
	 */
	public void setResult(ArrayList<GroupMemberSearch> result) {
		this.result = result;
	}
	/**
	 * Starts null; the list is kept by reference, not copied.
	 */
	private ArrayList<GroupMemberSearch> result;
}
