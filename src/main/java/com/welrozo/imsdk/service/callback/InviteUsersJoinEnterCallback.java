package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.InviteUsersJoinEnterResult;

/**
 * Receives the outcome of invite users join enter, with the request id and the InviteUsersJoinEnterResult.
 */
public interface InviteUsersJoinEnterCallback {
    void onCompleted(int result, InviteUsersJoinEnterResult rsp);
}
