/*
 * Forwards a finished multi-user binding lookup, its int code and UserBindingInfosResult,
 * unchanged to the shared JsonUtils.onCompleted handler.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.user.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetUserBindingInfosCallback;
import com.welrozo.imsdk.service.result.UserBindingInfosResult;

public class UCSGetUserBindingInfosCallback implements GetUserBindingInfosCallback{
    @Override
    public void onCompleted(int callBackCode, UserBindingInfosResult userBindingInfosResult) {
        // Uses the two-argument overload, so no Gson is passed.
        JsonUtils.onCompleted(callBackCode, userBindingInfosResult);
    }
}
