/*
 * Serializes a group-app-list result with the shared business Gson and passes it, with its result
 * code and message, to the remote service business under the request id.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.page.callback;

import com.welrozo.im.sdk.communication.course.remote.function.im.biz.gson.BizGsonBuild;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GroupAppListCallback;
import com.welrozo.imsdk.service.result.GroupAppResult;

public class UCSGroupAppListCallback implements GroupAppListCallback {
    @Override
    public void onCompleted(int reqId, GroupAppResult result) {
        //增加空判断
        if(result == null) {
            // A null result is reported as code -204, with neither payload nor message, and
            // nothing is serialized.
            IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId, null,
                    -204, null);
            return;
        }
        IMRemoteServiceBusiness.getInstance().callbackByReqId(reqId,
                BizGsonBuild.getGson().toJson(result),result.getResultCode(), result.getResultMessage());
    }
}
