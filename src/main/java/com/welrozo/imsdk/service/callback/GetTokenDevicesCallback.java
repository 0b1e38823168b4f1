package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.TokenDevicesResult;

/**
 * Receives the outcome of get token devices, with the request id and the TokenDevicesResult.
 */
public interface GetTokenDevicesCallback {
    void onCompleted(int result, TokenDevicesResult rsp);
}
