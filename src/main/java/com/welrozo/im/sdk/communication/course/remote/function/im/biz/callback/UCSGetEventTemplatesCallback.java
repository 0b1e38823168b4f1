/*
 * Forwards an EventTemplatesResult to IMRemoteServiceBusiness keyed by request id. The entire
 * result is serialized with BizGsonBuild's Gson, and its result code and message are sent as
 * separate arguments.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback;

import com.welrozo.im.sdk.communication.course.remote.function.im.biz.gson.BizGsonBuild;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetEventTemplatesCallback;
import com.welrozo.imsdk.service.result.EventTemplatesResult;

/**获取场景采集事件模板
 * */
public class UCSGetEventTemplatesCallback implements GetEventTemplatesCallback {
    @Override
    public void onCompleted(int reqId, EventTemplatesResult result) {
        // Without a result there is nothing to serialize, so code -204 is sent with null payload
        // and message.
        if (null == result) {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, null, -204, null);
        } else {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, BizGsonBuild.getGson().toJson(result), result.getResultCode(), result.getResultMessage());
        }
    }

}
