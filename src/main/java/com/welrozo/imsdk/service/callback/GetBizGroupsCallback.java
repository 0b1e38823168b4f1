package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.BizGroupsResult;

/**
 * Receives the outcome of get biz groups, with the request id and the BizGroupsResult.
 */
public interface GetBizGroupsCallback {
    void onCompleted(int result, BizGroupsResult rsp);
}
