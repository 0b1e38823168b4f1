package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.ConfigsResult;

/**
 * Receives the outcome of configs, with the request id and the ConfigsResult.
 */
public interface ConfigsCallback {
    void onCompleted(int result, ConfigsResult rsp);
}
