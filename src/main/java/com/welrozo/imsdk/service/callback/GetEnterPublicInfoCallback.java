package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.EnterPublicInfoResult;

/**
 * Receives the outcome of get enter public info, with the request id and the EnterPublicInfoResult.
 */
public interface GetEnterPublicInfoCallback {
    void onCompleted(int result, EnterPublicInfoResult rsp);
}
