/*
 * Callback interface whose single onCompleted method receives an int result value and a
 * SearchMessageByTotalResult.
 */
package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.SearchMessageByTotalResult;

public interface SearchMessageByTotalCallback {
    void onCompleted(int result, SearchMessageByTotalResult rsp);
}
