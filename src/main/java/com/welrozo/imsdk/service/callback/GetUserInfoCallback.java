package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.UserInfoResult;

/**
 * Receives the outcome of get user info, with the request id and the UserInfoResult.
 */
public interface GetUserInfoCallback {
    void onCompleted(int result, UserInfoResult rsp);
}
