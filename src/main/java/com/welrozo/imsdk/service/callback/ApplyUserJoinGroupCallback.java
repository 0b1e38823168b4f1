package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.ApplyGroupResult;

/**
 * Receives the outcome of apply user join group, with the request id and the ApplyGroupResult.
 */
public interface ApplyUserJoinGroupCallback {
    void onCompleted(int result, ApplyGroupResult rsp);
}
