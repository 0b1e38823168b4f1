package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.EnterUserInfosResult;

/**
 * Receives the outcome of get enter user infos, with the request id and the EnterUserInfosResult.
 */
public interface GetEnterUserInfosCallback {
    void onCompleted(int result, EnterUserInfosResult rsp);
}
