package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.DeptMemberInfosResult;

/**
 * Receives the outcome of get dept member infos, with the request id and the DeptMemberInfosResult.
 */
public interface GetDeptMemberInfosCallback {
    void onCompleted(int result, DeptMemberInfosResult rsp);
}
