package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.UserRegisterInfoResult;

/**
 * Receives the outcome of get user register infos, with the request id and the UserRegisterInfoResult.
 */
public interface GetUserRegisterInfosCallback {
    void onCompleted(int result, UserRegisterInfoResult rsp);
}
