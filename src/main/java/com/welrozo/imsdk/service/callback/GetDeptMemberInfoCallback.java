package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.DeptMemberInfoResult;

/**
 * Receives the outcome of get dept member info, with the request id and the DeptMemberInfoResult.
 */
public interface GetDeptMemberInfoCallback {
    void onCompleted(int result, DeptMemberInfoResult rsp);
}
