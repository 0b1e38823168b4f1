package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.ParentsDepartmentsResult;

/**
 * Receives the outcome of get parents departments, with the request id and the ParentsDepartmentsResult.
 */
public interface GetParentsDepartmentsCallback {
    void onCompleted(int result, ParentsDepartmentsResult rsp);
}
