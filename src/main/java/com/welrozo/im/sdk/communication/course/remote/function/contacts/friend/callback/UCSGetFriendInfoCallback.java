/*
 * Converts a friend-info result to JSON with the friend Gson. It then reports the JSON, the result
 * code and the message to IMRemoteServiceBusiness under the request id.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.callback;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.gson.FriendGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetFriendInfoCallback;
import com.welrozo.imsdk.service.result.FriendInfoResult;

/**
 * 获取好友详情回调
 * @hide
 */
public class UCSGetFriendInfoCallback implements GetFriendInfoCallback {
	@Override
	public void onCompleted(int reqId, FriendInfoResult result) {
		if(result != null) {
			Gson mGson = FriendGsonBuilde.getFriendGson();
			// Stays empty when the result has no friend info, so the callback still fires with the
			// real code and message.
			String result_json = "";
			if(result.getFriendInfo() != null) {
				result_json = mGson.toJson(result.getFriendInfo());
			}
			IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, result_json, result.getResultCode(), result.getResultMessage());
		} else {
			// A null result is reported as code -110, with an empty payload and an empty message.
			IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, "", -110, "");
		}
	}
}
