/*
 * Forwards a BizTemplatesResult to IMRemoteServiceBusiness keyed by the request id. The full
 * result is serialized with BizGsonBuild's Gson, and its result code and message are passed as
 * separate arguments.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback;

import com.welrozo.im.sdk.communication.course.remote.function.im.biz.gson.BizGsonBuild;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetBizTemplatesCallback;
import com.welrozo.imsdk.service.result.BizTemplatesResult;

/**获取场景模板列表
 * */
public class UCSGetBizTemplatesCallback implements GetBizTemplatesCallback {
    @Override
    public void onCompleted(int reqId, BizTemplatesResult result) {
        // No result means no JSON: code -204 is sent with null payload and message.
        if (null == result) {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, null, -204, null);
        } else {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, BizGsonBuild.getGson().toJson(result), result.getResultCode(), result.getResultMessage());
        }
    }
}
