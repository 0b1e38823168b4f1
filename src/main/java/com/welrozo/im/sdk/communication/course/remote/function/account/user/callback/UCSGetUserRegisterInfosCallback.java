/*
 * Forwards a finished registration-info lookup, its int code and UserRegisterInfoResult, to
 * JsonUtils.onCompleted along with a Gson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.user.callback;

import com.google.gson.Gson;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetUserRegisterInfosCallback;
import com.welrozo.imsdk.service.result.UserRegisterInfoResult;

public class UCSGetUserRegisterInfosCallback implements GetUserRegisterInfosCallback {
    @Override
    public void onCompleted(int callBackCode, UserRegisterInfoResult userRegisterInfoResult) {
        // Builds a new Gson on every call instead of taking one from AccountGsonBuild.
        JsonUtils.onCompleted(callBackCode, userRegisterInfoResult, new Gson());
    }
}
