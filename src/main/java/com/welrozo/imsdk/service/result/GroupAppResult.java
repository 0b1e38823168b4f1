package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.MyGroupApp;

import java.util.ArrayList;

/**
 * @brief 群应用结果
 */
public final class GroupAppResult extends BaseResult {
	/**
	 * @pubic getMyGroupApps(获取我的群应用列表)
	 * @return 返回值 ArrayList<MyGroupApp>(我的群应用列表)
	 */
	public ArrayList<MyGroupApp> getMyGroupApps() {
		return myGroupApps;
	}
	/**
	 * @pubic setMyGroupApps(设置我的群应用列表)
	 * @param myGroupApps
	 *            [in] ArrayList<MyGroupApp>(我的群应用列表)
	 */
	public void setMyGroupApps(ArrayList<MyGroupApp> myGroupApps) {
		this.myGroupApps = myGroupApps;
	}
	/**
	 * The list is held by reference, not copied, so callers share it; it stays null until
	 * setMyGroupApps runs.
	 */
	private ArrayList<MyGroupApp> myGroupApps;
}
