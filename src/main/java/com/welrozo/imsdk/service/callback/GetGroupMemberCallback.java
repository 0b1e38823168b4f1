package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.GroupMemberResult;

/**
 * Receives the outcome of get group member, with the request id and the GroupMemberResult.
 */
public interface GetGroupMemberCallback {
    void onCompleted(int result, GroupMemberResult rsp);
}
