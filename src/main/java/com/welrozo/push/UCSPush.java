/*
 * Static facade over PushService. Each method looks up the service on the UCSClient singleton and
 * forwards its arguments unchanged. It returns the asynchronous task the service builds, so
 * callers never hold a service instance themselves.
 */
package com.welrozo.push;

import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.push.bean.SubscribePushByHuaWeiResultBean;
import com.welrozo.push.bean.SubscribePushByOtherResultBean;
import com.welrozo.push.bean.SubscribePushByXiaoMiResultBean;
import com.welrozo.push.bean.UnSubscribePushResultBean;

/**
 * 推送业务，通过此类对象来调用api。
 * 若需添加新的业务功能，可添加相应方法。
 * @see com.welrozo.push.PushService
 */
public class UCSPush {

	/**
	 * 获取对应业务的Service对象。
	 * @return 返回对应业务的Service对象。
	 * @see com.welrozo.push.PushService
	 */
	private static PushService getPushService() {
		// Looked up on every call rather than cached, so each request uses whatever PushService
		// the client returns at that moment.
		return UCSClient.getInstance().getService(PushService.class);
	}

	/**
	 * appKey is passed where the service expects appId; token, the enable flag, both mode integers
	 * and both display flags pass through untouched.
	 */
	public static AsyncOperationCallbackReqIdTask subscribePushByXiaoMi(String appKey, String token, boolean enable, int pushMode, int updatePushToken, boolean pushDisplay, boolean alert,
																		IResultReceiver<SubscribePushByXiaoMiResultBean> resultReceiver) {
		return getPushService().subscribePushByXiaoMi(appKey, token, enable, pushMode, updatePushToken, pushDisplay, alert, resultReceiver);
	}

	public static AsyncOperationCallbackReqIdTask subscribePushOther(String appKey, String token, boolean enable, int pushMode, int updatePushToken, boolean pushDisplay, boolean alert,
																	 IResultReceiver<SubscribePushByOtherResultBean> resultReceiver) {
		return getPushService().subscribePushOther(appKey, token, enable, pushMode, updatePushToken, pushDisplay, alert, resultReceiver);
	}

	public static AsyncOperationCallbackReqIdTask subscribePushByHuaWei(String appKey, String token, boolean enable, int pushMode, int updatePushToken, boolean pushDisplay, boolean alert,
																		IResultReceiver<SubscribePushByHuaWeiResultBean> resultReceiver) {
		return getPushService().subscribePushByHuaWei(appKey, token, enable, pushMode, updatePushToken, pushDisplay, alert, resultReceiver);
	}

	/**
	 * Narrows the receiver to the unsubscribe result bean, although the service method accepts a
	 * raw receiver.
	 */
	public static AsyncOperationCallbackReqIdTask unSubscribePush(IResultReceiver<UnSubscribePushResultBean> resultReceiver) {
		return getPushService().unSubscribePush(resultReceiver);
	}
}
