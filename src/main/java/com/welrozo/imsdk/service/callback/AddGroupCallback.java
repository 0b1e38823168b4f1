package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.AddGroupResult;

/**
 * Receives the outcome of add group, with the request id and the AddGroupResult.
 */
public interface AddGroupCallback {
    void onCompleted(int result, AddGroupResult rsp);
}
