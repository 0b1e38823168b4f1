package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.UserBindingInfoResult;

/**
 * Receives the outcome of get user binding info, with the request id and the UserBindingInfoResult.
 */
public interface GetUserBindingInfoCallback {
    void onCompleted(int result, UserBindingInfoResult rsp);
}
