package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.PublicInfoResult;

/**
 * Receives the outcome of get public info, with the request id and the PublicInfoResult.
 */
public interface GetPublicInfoCallback {
    void onCompleted(int result, PublicInfoResult rsp);
}
