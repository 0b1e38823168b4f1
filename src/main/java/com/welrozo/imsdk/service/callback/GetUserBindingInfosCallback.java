package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.UserBindingInfosResult;

/**
 * Receives the outcome of get user binding infos, with the request id and the UserBindingInfosResult.
 */
public interface GetUserBindingInfosCallback {
    void onCompleted(int result, UserBindingInfosResult rsp);
}
