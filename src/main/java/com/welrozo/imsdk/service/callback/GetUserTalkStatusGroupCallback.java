package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.GroupTalkStatusResult;

/**
 * Receives the outcome of get user talk status group, with the request id and the GroupTalkStatusResult.
 */
public interface GetUserTalkStatusGroupCallback {
    void onCompleted(int result, GroupTalkStatusResult rsp);
}
