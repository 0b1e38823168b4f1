/*
 * Forwards the BizTypesResult for a by-group type query to IMRemoteServiceBusiness by request id.
 * The whole result is serialized with BizGsonBuild's Gson, and its result code and message are
 * passed alongside.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback;

import com.welrozo.im.sdk.communication.course.remote.function.im.biz.gson.BizGsonBuild;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetBizTypesByGroupCallback;
import com.welrozo.imsdk.service.result.BizTypesResult;

/**获取场景中获取场景所有分类
 */
public class UCSGetBizTypesByGroupCallback implements GetBizTypesByGroupCallback {
    @Override
    public void onCompleted(int reqId, BizTypesResult result) {
        // When the SDK delivers no result, code -204 is sent with null payload and message.
        if (null == result) {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, null, -204, null);
        } else {
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, BizGsonBuild.getGson().toJson(result), result.getResultCode(), result.getResultMessage());
        }
    }
}
