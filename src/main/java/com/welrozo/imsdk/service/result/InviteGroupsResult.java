package com.welrozo.imsdk.service.result;

import java.util.ArrayList;

/**
 * @brief 邀请入群结果集
 */
public final class InviteGroupsResult extends BaseResult {
	/**
	 * @pubic getResult(获取邀请入群结果集)
	 * @return 返回值 ArrayList<InviteGroupResult>(邀请入群结果集)
	 */
	public ArrayList<InviteGroupResult> getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置邀请入群结果集)
	 * @param result 
	 *            [in] ArrayList<InviteGroupResult>(邀请入群结果集)
	 */
	public void setResult(ArrayList<InviteGroupResult> result) {
		this.result = result;
	}
	/**
	 * Starts null; the list passed in is kept by reference, not copied.
	 */
	private ArrayList<InviteGroupResult> result;
}
