package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.GetGroupInfoResult;

/**
 * Receives the outcome of get group info, with the request id and the GetGroupInfoResult.
 */
public interface GetGroupInfoCallback {
    void onCompleted(int result, GetGroupInfoResult rsp);
}
