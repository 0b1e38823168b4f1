package com.welrozo.imsdk.service;

import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.service.callback.GetDeviceStatusCallback;
import com.welrozo.imsdk.service.callback.GetUsersStatusCallback;
import com.welrozo.imsdk.types.IMStatus;

import java.util.ArrayList;

/**
 * 状态接口
 */
public final class Status {

	/**
	 * 获取自有设备最新状态
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int getDeviceStatus(GetDeviceStatusCallback callback);

	/**
	 * 改变自己状态
	 * @param status
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int changeStatus(IMStatus status, BaseResultCallback callback);

	/**
	 * 根据userId获取用户状态及设备列表
	 * @param userId
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int getUserStatus(int userId, GetUsersStatusCallback callback);

	/**
	 * 根据userIds获取用户状态及设备列表
	 * @param userList --用户id列表
	 * @param callback
	 * @return
	 */
	public static native int getUsersStatus(ArrayList<Integer> userList, GetUsersStatusCallback callback);
}
