package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.RoamingContextResult;

/**
 * Receives the outcome of get roaming context, with the request id and the RoamingContextResult.
 */
public interface GetRoamingContextCallback {
    void onCompleted(int result, RoamingContextResult rsp);
}
