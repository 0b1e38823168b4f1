package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.IndustrysResult;

/**
 * Receives the outcome of get industrys, with the request id and the IndustrysResult.
 */
public interface GetIndustrysCallback {
    void onCompleted(int result, IndustrysResult rsp);
}
