package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.BaseResult;

/**
 * Receives the outcome of base result, with the request id and the BaseResult.
 */
public interface BaseResultCallback {
    void onCompleted(int result, BaseResult rsp);
}
