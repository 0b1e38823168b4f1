package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.AddFriendGroupResult;

/**
 * Receives the outcome of add friend group, with the request id and the AddFriendGroupResult.
 */
public interface AddFriendGroupCallback {
    void onCompleted(int result, AddFriendGroupResult rsp);
}
