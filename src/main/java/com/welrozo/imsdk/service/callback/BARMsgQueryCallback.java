package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.BARMsgQueryResult;

/**
 * Receives the outcome of b a r msg query, with the request id and the BARMsgQueryResult.
 */
public interface BARMsgQueryCallback {
    void onCompleted(int result, BARMsgQueryResult rsp);
}
