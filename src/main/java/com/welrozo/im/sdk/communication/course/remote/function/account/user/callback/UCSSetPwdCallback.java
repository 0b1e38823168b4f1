/*
 * Forwards a finished set-password call, its int code and SetPwdResult, unchanged to the shared
 * JsonUtils.onCompleted handler.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.user.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.SetPwdCallback;
import com.welrozo.imsdk.service.result.SetPwdResult;

public class UCSSetPwdCallback implements SetPwdCallback {
    @Override
    public void onCompleted(int callBackCode, SetPwdResult setPwdResult) {
        // Uses the two-argument overload, so no Gson is passed.
        JsonUtils.onCompleted(callBackCode, setPwdResult);
    }
}
