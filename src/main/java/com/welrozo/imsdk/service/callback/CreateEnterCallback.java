package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.CreateEnterResult;

/**
 * Receives the outcome of create enter, with the request id and the CreateEnterResult.
 */
public interface CreateEnterCallback {
    void onCompleted(int result, CreateEnterResult rsp);
}
