package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.DepartmentInfoResult;

/**
 * Receives the outcome of get department info, with the request id and the DepartmentInfoResult.
 */
public interface GetDepartmentInfoCallback {
    void onCompleted(int result, DepartmentInfoResult rsp);
}
