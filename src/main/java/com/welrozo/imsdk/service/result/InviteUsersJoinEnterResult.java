package com.welrozo.imsdk.service.result;

import java.util.ArrayList;

/**
 * @brief 拉取用户加入后台结果结果
 */
public final class InviteUsersJoinEnterResult extends BaseResult {
	/**
	 * @pubic getResult(获取拉取用户加入后台结果结果)
	 * @return 返回值 ArrayList<InviteUserJoinEnterResult>(拉取用户加入后台结果结果)
	 */
	public ArrayList<InviteUserJoinEnterResult> getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置拉取用户加入后台结果结果)
	 * @param result 
	 *            [in] ArrayList<InviteUserJoinEnterResult>(拉取用户加入后台结果结果)
	 */
	public void setResult(ArrayList<InviteUserJoinEnterResult> result) {
		this.result = result;
	}
	/**
	 * Starts null; the list passed in is kept by reference, not copied.
	 */
	private ArrayList<InviteUserJoinEnterResult> result;
}
