package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.FriendInfoResult;

/**
 * Receives the outcome of get friend info, with the request id and the FriendInfoResult.
 */
public interface GetFriendInfoCallback {
    void onCompleted(int result, FriendInfoResult rsp);
}
