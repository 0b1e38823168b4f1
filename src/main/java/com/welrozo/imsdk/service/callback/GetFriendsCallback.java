package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.FriendsResult;

/**
 * Receives the outcome of get friends, with the request id and the FriendsResult.
 */
public interface GetFriendsCallback {
    void onCompleted(int result, FriendsResult rsp);
}
