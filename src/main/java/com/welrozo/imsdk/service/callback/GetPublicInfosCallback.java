package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.PublicInfosResult;

/**
 * Receives the outcome of get public infos, with the request id and the PublicInfosResult.
 */
public interface GetPublicInfosCallback {
    void onCompleted(int result, PublicInfosResult rsp);
}
