package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.EnterFullResult;

/**
 * Receives the outcome of get enter full, with the request id and the EnterFullResult.
 */
public interface GetEnterFullCallback {
    void onCompleted(int result, EnterFullResult rsp);
}
