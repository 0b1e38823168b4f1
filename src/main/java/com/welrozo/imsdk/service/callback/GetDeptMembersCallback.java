package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.DeptMemberInfosResult;

/**
 * Receives the outcome of get dept members, with the request id and the DeptMemberInfosResult.
 */
public interface GetDeptMembersCallback {
    void onCompleted(int result, DeptMemberInfosResult rsp);
}
