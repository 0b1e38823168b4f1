package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.LoginResult;

/**
 * Receives the outcome of login, with the request id and the LoginResult.
 */
public interface LoginCallback {
    void onCompleted(int result, LoginResult rsp);
}
