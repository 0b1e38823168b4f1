/*
 * Callback interface whose single onCompleted method receives an int result value and a
 * SetPwdResult.
 */
package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.SetPwdResult;

public interface SetPwdCallback {
    void onCompleted(int result, SetPwdResult rsp);
}
