package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.GroupMembersResult;

/**
 * Receives the outcome of get group members, with the request id and the GroupMembersResult.
 */
public interface GetGroupMembersCallback {
    void onCompleted(int result, GroupMembersResult rsp);
}
