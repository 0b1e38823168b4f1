package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.EnterMutualInfosResult;

/**
 * Receives the outcome of get mutual enterprise, with the request id and the EnterMutualInfosResult.
 */
public interface GetMutualEnterpriseCallback {
    void onCompleted(int result, EnterMutualInfosResult rsp);
}
