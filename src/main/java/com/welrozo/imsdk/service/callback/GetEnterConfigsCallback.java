package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.EnterConfigsResult;

/**
 * Receives the outcome of get enter configs, with the request id and the EnterConfigsResult.
 */
public interface GetEnterConfigsCallback {
    void onCompleted(int result, EnterConfigsResult rsp);
}
