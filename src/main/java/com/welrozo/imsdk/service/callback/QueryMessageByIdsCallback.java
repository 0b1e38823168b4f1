package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.QueryMessagesResult;

/**
 * Receives the outcome of query message by ids, with the request id and the QueryMessagesResult.
 */
public interface QueryMessageByIdsCallback {
    void onCompleted(int result, QueryMessagesResult rsp);
}
