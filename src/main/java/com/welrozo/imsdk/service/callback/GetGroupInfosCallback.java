package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.GroupInfosResult;

/**
 * Receives the outcome of get group infos, with the request id and the GroupInfosResult.
 */
public interface GetGroupInfosCallback {
    void onCompleted(int result, GroupInfosResult rsp);
}
