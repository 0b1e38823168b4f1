package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.OpenJssdkResult;

/**
 * Receives the outcome of open jssdk authority by token, with the request id and the OpenJssdkResult.
 */
public interface OpenJssdkAuthorityByTokenCallback {
    void onCompleted(int result, OpenJssdkResult rsp);
}
