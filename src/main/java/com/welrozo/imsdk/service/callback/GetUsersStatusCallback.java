package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.UserStatusResult;

/**
 * Receives the outcome of get users status, with the request id and the UserStatusResult.
 */
public interface GetUsersStatusCallback {
    void onCompleted(int result, UserStatusResult rsp);
}
