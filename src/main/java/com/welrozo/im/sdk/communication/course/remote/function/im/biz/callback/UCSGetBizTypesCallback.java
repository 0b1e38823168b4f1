/*
 * Forwards a BizTypesResult listing scene types to IMRemoteServiceBusiness under the request id it
 * arrives with. The whole result is serialized with the shared BizGsonBuild Gson, along with its
 * code and message.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback;

import com.welrozo.im.sdk.communication.course.remote.function.im.biz.gson.BizGsonBuild;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetBizTypesCallback;
import com.welrozo.imsdk.service.result.BizTypesResult;

/**
 * 获取所有场景分类
 */
public class UCSGetBizTypesCallback implements GetBizTypesCallback {
    @Override
    public void onCompleted(int reqId, BizTypesResult result) {
        // A missing result is reported as code -204, with both payload and message null.
        if (null == result) {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, null, -204, null);
        } else {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, BizGsonBuild.getGson().toJson(result), result.getResultCode(), result.getResultMessage());
             }
    }
}
