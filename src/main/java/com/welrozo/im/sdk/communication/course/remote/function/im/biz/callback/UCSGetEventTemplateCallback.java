/*
 * Passes a completed event-template lookup to IMRemoteServiceBusiness for the same request id. The
 * full EventTemplateResult becomes JSON through BizGsonBuild, and its result code and message
 * travel with it.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback;

import com.welrozo.im.sdk.communication.course.remote.function.im.biz.gson.BizGsonBuild;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetEventTemplateCallback;
import com.welrozo.imsdk.service.result.EventTemplateResult;

/**获取采集事件模板
 * */
public class UCSGetEventTemplateCallback implements GetEventTemplateCallback {
    @Override
    public void onCompleted(int reqId, EventTemplateResult result) {
        // A null result becomes code -204 with null payload and message.
        if (null == result) {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, null, -204, null);
        } else {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, BizGsonBuild.getGson().toJson(result), result.getResultCode(), result.getResultMessage());
        }
    }
}
