/*
 * Forwards a finished verification request, its int code and VerificationResult, unchanged to the
 * shared JsonUtils.onCompleted handler.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.user.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.VerificationCallback;
import com.welrozo.imsdk.service.result.VerificationResult;

public class UCSVerificationCallback implements VerificationCallback {
    @Override
    public void onCompleted(int result, VerificationResult data) {
        // Uses the two-argument overload, so no Gson is passed.
        JsonUtils.onCompleted(result, data);
    }
}
