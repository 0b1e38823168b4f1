package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.SearchEnterDeptNameResult;

/**
 * Receives the outcome of search enter dept name, with the request id and the SearchEnterDeptNameResult.
 */
public interface SearchEnterDeptNameCallback {
    void onCompleted(int result, SearchEnterDeptNameResult rsp);
}
