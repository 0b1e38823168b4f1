/*
 * Forwards a finished user registration, its int code and RegisterResult, unchanged to the shared
 * JsonUtils.onCompleted handler.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.user.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.UserRegisterCallback;
import com.welrozo.imsdk.service.result.RegisterResult;

public class UCSUserRegisterCallback implements UserRegisterCallback {
    @Override
    public void onCompleted(int result, RegisterResult registerResult) {
        // Uses the two-argument overload, so no Gson is passed.
        JsonUtils.onCompleted(result, registerResult);
    }
}
