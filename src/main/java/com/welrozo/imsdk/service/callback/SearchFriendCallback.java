package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.SearchFriendResult;

/**
 * Receives the outcome of search friend, with the request id and the SearchFriendResult.
 */
public interface SearchFriendCallback {
    void onCompleted(int result, SearchFriendResult rsp);
}
