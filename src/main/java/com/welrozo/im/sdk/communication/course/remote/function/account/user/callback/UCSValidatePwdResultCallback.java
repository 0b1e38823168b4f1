/*
 * Forwards a finished password validation, its int code and ValidatePwdResult, unchanged to the
 * shared JsonUtils.onCompleted handler.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.user.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.ValidatePwdResultCallback;
import com.welrozo.imsdk.service.result.ValidatePwdResult;

public class UCSValidatePwdResultCallback implements ValidatePwdResultCallback {
    @Override
    public void onCompleted(int callBackCode, ValidatePwdResult validatePwdResult) {
        // Uses the two-argument overload, so no Gson is passed.
        JsonUtils.onCompleted(callBackCode, validatePwdResult);
    }
}
