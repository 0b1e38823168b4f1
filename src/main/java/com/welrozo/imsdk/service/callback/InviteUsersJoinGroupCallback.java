package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.InviteGroupsResult;

/**
 * Receives the outcome of invite users join group, with the request id and the InviteGroupsResult.
 */
public interface InviteUsersJoinGroupCallback {
    void onCompleted(int result, InviteGroupsResult rsp);
}
