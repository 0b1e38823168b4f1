package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.GetGroupByMembersResult;

/**
 * Receives the outcome of get group by members, with the request id and the GetGroupByMembersResult.
 */
public interface GetGroupByMembersCallback {
    void onCompleted(int result, GetGroupByMembersResult rsp);
}
