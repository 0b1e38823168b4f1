package com.welrozo.imsdk.service.result;

import java.util.ArrayList;

/**
 * @brief 公开用户名片集合异步结果
 */
public final class PublicInfosResultBlock  {
	/**
	 * @pubic getResult(获取公开用户名片集合)
	 * @return 返回值 ArrayList<PublicInfoResultBlock>(公开用户名片集合)
	 */
	public ArrayList<PublicInfoResultBlock> getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置公开用户名片集合)
	 * @param result
	 *            [in] ArrayList<PublicInfoResultBlock>(公开用户名片集合)
	 */
	public void setResult(ArrayList<PublicInfoResultBlock> result) {
		this.result = result;
	}
	/**
	 * Starts null; this class extends no base class and holds only this list, kept by reference.
	 */
	private ArrayList<PublicInfoResultBlock> result;
}
