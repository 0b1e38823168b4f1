package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.EnterInfoResult;

/**
 * Receives the outcome of get enter info, with the request id and the EnterInfoResult.
 */
public interface GetEnterInfoCallback {
    void onCompleted(int result, EnterInfoResult rsp);
}
