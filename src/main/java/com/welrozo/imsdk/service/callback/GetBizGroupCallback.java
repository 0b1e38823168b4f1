package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.BizGroupResult;

/**
 * Receives the outcome of get biz group, with the request id and the BizGroupResult.
 */
public interface GetBizGroupCallback {
    void onCompleted(int result, BizGroupResult rsp);
}
