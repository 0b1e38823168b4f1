package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.DepartmentTreeResult;

/**
 * Receives the outcome of get department tree, with the request id and the DepartmentTreeResult.
 */
public interface GetDepartmentTreeCallback {
    void onCompleted(int result, DepartmentTreeResult rsp);
}
