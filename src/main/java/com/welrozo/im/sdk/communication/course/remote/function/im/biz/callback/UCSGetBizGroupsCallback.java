/*
 * Forwards the BizGroupsResult for an all-groups query to IMRemoteServiceBusiness by request id.
 * The entire result is turned into JSON with BizGsonBuild's Gson, and the result's own code and
 * message go alongside it.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback;

import com.welrozo.im.sdk.communication.course.remote.function.im.biz.gson.BizGsonBuild;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetBizGroupsCallback;
import com.welrozo.imsdk.service.result.BizGroupsResult;

/**
 * 获取全部场景
 */
public class UCSGetBizGroupsCallback implements GetBizGroupsCallback {
    @Override
    public void onCompleted(int reqId, BizGroupsResult result) {
        // With no result there is nothing to serialize, so the fixed code -204 is sent with null
        // payload and message.
        if (null == result) {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, null, -204, null);
        } else {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, BizGsonBuild.getGson().toJson(result), result.getResultCode(), result.getResultMessage());
        }
    }
}
