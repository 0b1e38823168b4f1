/*
 * Receives the NotificationsResult for a notifications query and forwards it to
 * IMRemoteServiceBusiness under the same request id. The whole result is serialized with
 * BizGsonBuild's Gson, and its code and message are passed alongside.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback;

import com.welrozo.im.sdk.communication.course.remote.function.im.biz.gson.BizGsonBuild;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetNotificationsCallback;
import com.welrozo.imsdk.service.result.NotificationsResult;

/**
 * 获取同步通知
 */
public class UCSGetNotificationsCallback implements GetNotificationsCallback {
    @Override
    public void onCompleted(int reqId,  NotificationsResult result) {
        // A null result is reported as code -204 with no payload or message.
        if (null == result) {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, null, -204, null);
        } else {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, BizGsonBuild.getGson().toJson(result), result.getResultCode(), result.getResultMessage());
        }
    }
}
