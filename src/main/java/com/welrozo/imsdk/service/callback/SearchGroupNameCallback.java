/*
 * Callback interface whose single onCompleted method receives an int result value and a
 * SearchGroupNameResult.
 */
package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.SearchGroupNameResult;

public interface SearchGroupNameCallback {
    void onCompleted(int result, SearchGroupNameResult rsp);
}
