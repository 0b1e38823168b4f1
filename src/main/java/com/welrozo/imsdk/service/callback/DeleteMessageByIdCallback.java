package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.DeleteMessageResult;

/**
 * Receives the outcome of delete message by id, with the request id and the DeleteMessageResult.
 */
public interface DeleteMessageByIdCallback {
    void onCompleted(int result, DeleteMessageResult rsp);
}
