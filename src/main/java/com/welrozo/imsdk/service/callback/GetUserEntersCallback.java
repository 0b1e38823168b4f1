package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.UserEntersResult;

/**
 * Receives the outcome of get user enters, with the request id and the UserEntersResult.
 */
public interface GetUserEntersCallback {
    void onCompleted(int result, UserEntersResult rsp);
}
