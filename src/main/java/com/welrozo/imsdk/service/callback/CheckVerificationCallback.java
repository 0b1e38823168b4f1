package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.CheckVerificationResult;

/**
 * Receives the outcome of check verification, with the request id and the CheckVerificationResult.
 */
public interface CheckVerificationCallback {
    void onCompleted(int result, CheckVerificationResult rsp);
}
