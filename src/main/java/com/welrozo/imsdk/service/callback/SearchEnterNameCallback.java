package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.SearchEnterNameResult;

/**
 * Receives the outcome of search enter name, with the request id and the SearchEnterNameResult.
 */
public interface SearchEnterNameCallback {
    void onCompleted(int result, SearchEnterNameResult rsp);
}
