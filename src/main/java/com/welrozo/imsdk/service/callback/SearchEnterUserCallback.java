package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.SearchEnterUserResult;

/**
 * Receives the outcome of search enter user, with the request id and the SearchEnterUserResult.
 */
public interface SearchEnterUserCallback {
    void onCompleted(int result, SearchEnterUserResult rsp);
}
