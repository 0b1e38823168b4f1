/*
 * Passes a completed scene-template lookup on to IMRemoteServiceBusiness for the same request id.
 * The result code and message are forwarded together with the JSON payload.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback;

import com.welrozo.im.sdk.communication.course.remote.function.im.biz.gson.BizGsonBuild;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetBizTemplateCallback;
import com.welrozo.imsdk.service.result.BizTemplateResult;

/**获取场景模板
 * */
public class UCSGetBizTemplateCallback implements GetBizTemplateCallback {
    @Override
    public void onCompleted(int reqId,  BizTemplateResult result) {
        // A null result becomes code -204 with null payload and message.
        if (null == result) {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, null, -204, null);
        } else {
            // Only the BizTemplate inside the result is serialized, not the whole result object,
            // so the payload is the template alone.
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId,BizGsonBuild.getGson().toJson(result.getBizTemplate()), result.getResultCode(), result.getResultMessage());
        }
    }
}
