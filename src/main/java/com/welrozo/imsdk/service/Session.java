package com.welrozo.imsdk.service;

import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.types.RecentSessionOption;

/**
 * 会话服务接口
 */
public final class Session {

	/**
	 * 维护（删除、归档、恢复、置顶）最近聊天窗口
	 * @param peerId --会话对象 / 聊天室好友(根据TalkType 判断，用于单聊，群聊，客服聊天室的session 删除，公众号通知最近联系人删除)
	 * @param peerType --会话类型
	 * @param operation --最近会话窗口类型（1=删除，2=归档，3=恢复，4=置顶）
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int recentSessionMaintain(int peerId, int peerType, RecentSessionOption operation, BaseResultCallback callback);
	
	/**
	 * 清空全部会话未读数
	 * @param callback
	 * @return
	 */
	public static native int sessionClearAllBadge(BaseResultCallback callback);
}
