package com.welrozo.imsdk.service;

/**
 * 服务助手（针对服务等待取消以及长连接主动断开）
 */
public final class ServiceHelper {

	/**
	 * 取消全部服务
	 */
	public static native void cancelAllService();
	
	/**
	 * 根据服务ID取消服务
	 * @param serviceId --服务ID
	 */
	public static native void cancelService(int serviceId);
	
	/**
	 * 主动断开长连接
	 */
	public static native void disconnectLong();
}
