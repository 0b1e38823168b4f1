/*
 * Forwards a finished check-verification call, its int code and CheckVerificationResult, unchanged
 * to the shared JsonUtils.onCompleted handler.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.user.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.CheckVerificationCallback;
import com.welrozo.imsdk.service.result.CheckVerificationResult;

public class UCSCheckVerificationCallback implements CheckVerificationCallback {
    @Override
    public void onCompleted(int result, CheckVerificationResult data) {
        // Uses the two-argument overload, so no Gson is passed.
        JsonUtils.onCompleted(result, data);
    }
}
