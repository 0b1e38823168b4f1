package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.BARMsgReadResult;

/**
 * Receives the outcome of b a r msg read req, with the request id and the BARMsgReadResult.
 */
public interface BARMsgReadReqCallback {
    void onCompleted(int result, BARMsgReadResult rsp);
}
