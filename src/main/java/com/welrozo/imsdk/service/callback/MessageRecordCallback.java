package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.MessageRecordResult;

/**
 * Receives the outcome of message record, with the request id and the MessageRecordResult.
 */
public interface MessageRecordCallback {
    void onCompleted(int result, MessageRecordResult rsp);
}
