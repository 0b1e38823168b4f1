package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.SearchFriendInfoResult;

/**
 * Receives the outcome of search friend info, with the request id and the SearchFriendInfoResult.
 */
public interface SearchFriendInfoCallback {
    void onCompleted(int result, SearchFriendInfoResult rsp);
}
