package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupInfo;

import java.util.ArrayList;

/**
 * @brief 群组信息集结果
 */
public final class GroupInfosResult extends BaseResult {
	/**
	 * @pubic getResult(获取群信息集合)
	 * @return 返回值 ArrayList<GroupInfo>(群信息集合)
	 */
	public ArrayList<GroupInfo> getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置群信息集合)
	 * @param result
	 *            [in] ArrayList<GroupInfo>(群信息集合)
	 */
	public void setResult(ArrayList<GroupInfo> result) {
		this.result = result;
	}
	/**
	 * @pubic getNotExsitsGroupIds(获取不存在群号集合)
	 * @return 返回值 ArrayList<Integer>(不存在群号集合)
	 */
	public ArrayList<Integer> getNotExsitsGroupIds() {
		return notExsitsGroupIds;
	}
	/**
	 * @pubic setNotExsitsGroupIds(设置不存在群号集合)
	 * @param notExsitsGroupIds
	 *            [in] ArrayList<Integer>(不存在群号集合)
	 */
	public void setNotExsitsGroupIds(ArrayList<Integer> notExsitsGroupIds) {
		this.notExsitsGroupIds = notExsitsGroupIds;
	}
	/**
	 * Starts null; the list set here is kept by reference, not copied.
	 */
	private ArrayList<GroupInfo> result;
	/**
	 * Starts null; holds the ids reported as not existing, separate from result, and is kept by
	 * reference.
	 */
	private ArrayList<Integer> notExsitsGroupIds;
}
