/*
 * Callback interface whose single onCompleted method receives an int result value and a
 * VerificationCodeResult.
 */
package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.VerificationCodeResult;

public interface VerificationCodeCallback {
    void onCompleted(int result, VerificationCodeResult rsp);
}
