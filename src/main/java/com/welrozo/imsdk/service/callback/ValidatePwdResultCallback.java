/*
 * Callback interface whose single onCompleted method receives an int result value and a
 * ValidatePwdResult.
 */
package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.ValidatePwdResult;

public interface ValidatePwdResultCallback {
    void onCompleted(int result, ValidatePwdResult rsp);
}
