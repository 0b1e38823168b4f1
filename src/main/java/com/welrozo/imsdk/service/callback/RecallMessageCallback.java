package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.RecallMessageResult;

/**
 * Receives the outcome of recall message, with the request id and the RecallMessageResult.
 */
public interface RecallMessageCallback {
    void onCompleted(int result, RecallMessageResult rsp);
}
