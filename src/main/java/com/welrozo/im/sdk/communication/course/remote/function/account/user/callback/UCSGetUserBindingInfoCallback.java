/*
 * Forwards a finished user-binding lookup, its int code and UserBindingInfoResult, unchanged to
 * the shared JsonUtils.onCompleted handler.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.user.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetUserBindingInfoCallback;
import com.welrozo.imsdk.service.result.UserBindingInfoResult;

public class UCSGetUserBindingInfoCallback implements GetUserBindingInfoCallback {
    @Override
    public void onCompleted(int callBackCode, UserBindingInfoResult userBindingInfoResult) {
        // Uses the two-argument overload, unlike the user-info callbacks that pass a Gson.
        JsonUtils.onCompleted(callBackCode, userBindingInfoResult);
    }
}
