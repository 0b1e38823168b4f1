package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.DeviceInfo;

import java.util.ArrayList;

/**
 * @brief 登录设备结果
 */
public final class TokenDevicesResult extends BaseResult {
	/**
	 * @pubic getResult(获取登录设备信息集合)
	 * @return 返回值 ArrayList<DeviceInfo>(登录设备信息集合)
	 */
	public ArrayList<DeviceInfo> getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置登录设备信息集合)
	 * @param result
	 *            [in] ArrayList<DeviceInfo>(登录设备信息集合)
	 */
	public void setResult(ArrayList<DeviceInfo> result) {
		this.result = result;
	}
	/**
	 * Starts null; the list is kept by reference.
	 */
	private ArrayList<DeviceInfo> result;
}
