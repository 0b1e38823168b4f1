/*
 * Passes a verification-code result and its request id straight to JsonUtils.onCompleted, through
 * the overload without a custom Gson, and changes nothing first.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.auth.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.VerificationCodeCallback;
import com.welrozo.imsdk.service.result.VerificationCodeResult;

public class UCSVerificationCodeCallback implements VerificationCodeCallback {

    @Override
    public void onCompleted(int reqId, VerificationCodeResult result) {
        JsonUtils.onCompleted(reqId,result);
    }
}
