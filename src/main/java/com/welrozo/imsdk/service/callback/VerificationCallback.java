/*
 * Callback interface whose single onCompleted method receives an int result value and a
 * VerificationResult.
 */
package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.VerificationResult;

public interface VerificationCallback {
    void onCompleted(int result, VerificationResult rsp);
}
