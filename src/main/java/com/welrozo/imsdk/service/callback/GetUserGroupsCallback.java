package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.UserGroupsResult;

/**
 * Receives the outcome of get user groups, with the request id and the UserGroupsResult.
 */
public interface GetUserGroupsCallback {
    void onCompleted(int result, UserGroupsResult rsp);
}
