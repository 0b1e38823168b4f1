/*
 * Callback interface whose single onCompleted method receives an int result value and a
 * SearchGroupResult.
 */
package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.SearchGroupResult;

public interface SearchGroupCallback {
    void onCompleted(int result, SearchGroupResult rsp);
}
