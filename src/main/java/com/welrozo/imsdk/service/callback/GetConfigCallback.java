package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.ConfigResult;

/**
 * Receives the outcome of get config, with the request id and the ConfigResult.
 */
public interface GetConfigCallback {
    void onCompleted(int result, ConfigResult rsp);
}
