package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.IndustryDeptsResult;

/**
 * Receives the outcome of get industry depts, with the request id and the IndustryDeptsResult.
 */
public interface GetIndustryDeptsCallback {
    void onCompleted(int result, IndustryDeptsResult rsp);
}
