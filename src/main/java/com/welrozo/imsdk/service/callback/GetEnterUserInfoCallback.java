package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.EnterUserInfoResult;

/**
 * Receives the outcome of get enter user info, with the request id and the EnterUserInfoResult.
 */
public interface GetEnterUserInfoCallback {
    void onCompleted(int result, EnterUserInfoResult rsp);
}
