package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.BizTemplateResult;

/**
 * Receives the outcome of get biz template, with the request id and the BizTemplateResult.
 */
public interface GetBizTemplateCallback {
    void onCompleted(int result, BizTemplateResult rsp);
}
