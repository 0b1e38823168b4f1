package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.AddDepartmentResult;

/**
 * Receives the outcome of add department, with the request id and the AddDepartmentResult.
 */
public interface AddDepartmentCallback {
    void onCompleted(int result, AddDepartmentResult rsp);
}
