/*
 * Passes a completed scene-type lookup on to IMRemoteServiceBusiness under the same request id,
 * together with the result's code and message.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback;

import com.welrozo.im.sdk.communication.course.remote.function.im.biz.gson.BizGsonBuild;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetBizTypeCallback;
import com.welrozo.imsdk.service.result.BizTypeResult;

/**
 * 获取场景分类
 */
public class UCSGetBizTypeCallback implements GetBizTypeCallback {
    @Override
    public void onCompleted(int reqId,  BizTypeResult result) {
        // A null result is reported as code -204 with null payload and message.
        if (null == result) {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, null, -204, null);
        } else {
            // Only the BizType held by the result is serialized, so the caller receives the type
            // object rather than the wrapping result.
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, BizGsonBuild.getGson().toJson(result.getBizType()),
                    result.getResultCode(), result.getResultMessage());
        }
    }
}
