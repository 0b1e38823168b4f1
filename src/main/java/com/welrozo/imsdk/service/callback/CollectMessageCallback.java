package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.CollectResult;

/**
 * Receives the outcome of collect message, with the request id and the CollectResult.
 */
public interface CollectMessageCallback {
    void onCompleted(int result, CollectResult rsp);
}
