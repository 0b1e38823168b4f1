package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.BizTypeResult;

/**
 * Receives the outcome of get biz type, with the request id and the BizTypeResult.
 */
public interface GetBizTypeCallback {
    void onCompleted(int result, BizTypeResult rsp);
}
