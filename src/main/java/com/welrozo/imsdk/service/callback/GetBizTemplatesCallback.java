package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.BizTemplatesResult;

/**
 * Receives the outcome of get biz templates, with the request id and the BizTemplatesResult.
 */
public interface GetBizTemplatesCallback {
    void onCompleted(int result, BizTemplatesResult rsp);
}
