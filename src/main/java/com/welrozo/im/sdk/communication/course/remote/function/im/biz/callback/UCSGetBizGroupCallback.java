/*
 * Receives a BizGroupResult from BizNotify and forwards it to IMRemoteServiceBusiness under the
 * same request id. The whole result is serialized with the shared BizGsonBuild Gson and sent along
 * with its result code and message.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback;

import com.welrozo.im.sdk.communication.course.remote.function.im.biz.gson.BizGsonBuild;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetBizGroupCallback;
import com.welrozo.imsdk.service.result.BizGroupResult;

/**
 * 获取场景
 */
public class UCSGetBizGroupCallback implements GetBizGroupCallback {
    @Override
    public void onCompleted(int reqId,  BizGroupResult result) {
        // A null result is reported as code -204 with no payload and no message.
        if (null == result) {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, null, -204, null);
        } else {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, BizGsonBuild.getGson().toJson(result), result.getResultCode(), result.getResultMessage());
        }
    }
}
