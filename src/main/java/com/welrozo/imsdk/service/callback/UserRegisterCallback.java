/*
 * Callback interface whose single onCompleted method receives an int result value and a
 * RegisterResult.
 */
package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.RegisterResult;

/**
 * 功能：用户注册回调
 **/
public interface UserRegisterCallback {
    void onCompleted(int result, RegisterResult rsp);
}
