package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.IndustryDutysResult;

/**
 * Receives the outcome of get industry dutys, with the request id and the IndustryDutysResult.
 */
public interface GetIndustryDutysCallback {
    void onCompleted(int result, IndustryDutysResult rsp);
}
