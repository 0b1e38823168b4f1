package com.welrozo.imsdk.service;

import com.welrozo.imsdk.service.callback.BaseResultCallback;

/**
 * 推送通知设置接口
 */
public final class PushNotification {

	/**
	 * 订阅华为推送
	 * @param appId --华为应用ID
	 * @param token --推送TOKEN
	 * @param noPush 是否开启勿扰模式
	 * @param notPushTimeStart 0或空时会视为不启用，勿扰时间（格式：hh:MM，区间：00:00~23:59）
	 * @param notPushTimeEnd 0或空时会视为不启用，勿扰时间（格式：hh:MM，区间：00:00~23:59）
	 * @param alias 推送昵称
	 * @param version 版本号
	 * @param callback
	 * @return
	 */
	public static native int subscribePushByHuaWei(String appId, String token, boolean noPush, int notPushTimeStart,
												   int notPushTimeEnd, boolean alias, boolean version, BaseResultCallback callback);

	/**
	 * 订阅小米推送
	 * @param appId --小米应用ID
	 * @param token --推送TOKEN
	 * @param noPush 是否开启勿扰模式
	 * @param notPushTimeStart 0或空时会视为不启用，勿扰时间（格式：hh:MM，区间：00:00~23:59）
	 * @param notPushTimeEnd 0或空时会视为不启用，勿扰时间（格式：hh:MM，区间：00:00~23:59）
	 * @param alias 推送昵称
	 * @param version 版本号
	 * @param callback
	 * @return
	 */
	public static native int subscribePushByXiaoMi(String appId, String token, boolean noPush, int notPushTimeStart,
												   int notPushTimeEnd, boolean alias, boolean version, BaseResultCallback callback);

	/**
	 * 订阅推送
	 * @param appId --应用ID
	 * @param token --推送TOKEN
	 * @param noPush 是否开启勿扰模式
	 * @param notPushTimeStart 0或空时会视为不启用，勿扰时间（格式：hh:MM，区间：00:00~23:59）
	 * @param notPushTimeEnd 0或空时会视为不启用，勿扰时间（格式：hh:MM，区间：00:00~23:59）
	 * @param alias 推送昵称
	 * @param version 版本号
	 * @param callback
	 * @return
	 */
	public static native int subscribePushOther(String appId, String token, boolean noPush, int notPushTimeStart,
												   int notPushTimeEnd, boolean alias, boolean version, BaseResultCallback callback);

	/**
	 * 取消订阅
	 * @param callback
	 * @return
	 */
	public static native int unSubscribePush(BaseResultCallback callback);
}
