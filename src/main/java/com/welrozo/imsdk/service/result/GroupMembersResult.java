package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupMember;

import java.util.ArrayList;

/**
 * @brief 群成员信息集结果
 */
public final class GroupMembersResult extends BaseResult {
	/**
	 * @pubic getGroupNumber(获取群号)
	 * @return 返回值 int(群号)
	 */
	public int getGroupNumber() {
		return groupNumber;
	}
	/**
	 * @pubic setGroupNumber(设置群号)
	 * @param groupNumber
	 *            [in] int(群号)
	 */
	public void setGroupNumber(int groupNumber) {
		this.groupNumber = groupNumber;
	}
	/**
	 * @pubic getResult(获取群成员信息集)
	 * @return 返回值 ArrayList<GroupMember>(群成员信息集)
	 */
	public ArrayList<GroupMember> getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置群成员信息集)
	 * @param result
	 *            [in] ArrayList<GroupMember>(群成员信息集)
	 */
	public void setResult(ArrayList<GroupMember> result) {
		this.result = result;
	}
	/**
	 * Defaults to 0 until setGroupNumber runs.
	 */
	private int groupNumber;
	/**
	 * Starts null; the list is stored by reference, so later changes by the caller show through
	 * getResult.
	 */
	private ArrayList<GroupMember> result;
}
