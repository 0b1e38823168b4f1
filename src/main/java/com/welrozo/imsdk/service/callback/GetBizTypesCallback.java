package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.BizTypesResult;

/**
 * Receives the outcome of get biz types, with the request id and the BizTypesResult.
 */
public interface GetBizTypesCallback {
    void onCompleted(int result, BizTypesResult rsp);
}
