package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.BizTypesResult;

/**
 * Receives the outcome of get biz types by group, with the request id and the BizTypesResult.
 */
public interface GetBizTypesByGroupCallback {
    void onCompleted(int result, BizTypesResult rsp);
}
