package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.GetExtendDataResult;

/**
 * Receives the outcome of get extend data, with the request id and the GetExtendDataResult.
 */
public interface GetExtendDataCallback {
    void onCompleted(int result, GetExtendDataResult rsp);
}
