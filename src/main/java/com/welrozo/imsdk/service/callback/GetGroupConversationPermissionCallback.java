package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.GroupConversationPermissionResult;

/**
 * Receives the outcome of get group conversation permission, with the request id and the GroupConversationPermissionResult.
 */
public interface GetGroupConversationPermissionCallback {
    void onCompleted(int result, GroupConversationPermissionResult rsp);
}
