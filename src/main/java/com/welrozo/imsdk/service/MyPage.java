package com.welrozo.imsdk.service;

import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.service.callback.GroupAppListCallback;

/**
 * 我的页面模块接口
 */
public final class MyPage {

	/**
	 * 获取产品应用列表
	 * @param versionNumber --版本号
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int getGroupAppList(String versionNumber, GroupAppListCallback callback);
	
	/**
	 * 获取多语言公告&版本更新接口
	 * @param languageType --语言类型 
	 * @param clientType --客户端类型（0=Android客户端，1=iOS客户端）
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int getMultilingualGroupAppList(String languageType, String clientType, GroupAppListCallback callback);
	
	/**
	 * 网关采集截屏事件接口
	 * @param sysUserId --系统用户ID
	 * @param sysCaptureDate --截屏的时间（UTC时间戳）
	 * @param captueType --截屏来源（0=懒人粉，1=BRP私信来源，2=APP私信来源）
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int gatherCaptureEvent(String sysUserId, String sysCaptureDate, int captueType, BaseResultCallback callback);
	
	/**
	 * 分享采集事件接口
	 * @param sysUserId --系统用户ID
	 * @param sysShareDate --分享的时间（UTC时间戳）
	 * @param share --分享的内容类型（1=文件，2=品牌卡片，3=产品卡片，4=内容卡片，5=案例卡片）
	 * @param shareType --分享类型（1=分享）
	 * @param captueType --截屏来源（0=懒人粉，1=BRP私信来源，2=APP私信来源）
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int gatherShareEvent(String sysUserId, String sysShareDate, int share, int shareType, int captueType, BaseResultCallback callback);
}
