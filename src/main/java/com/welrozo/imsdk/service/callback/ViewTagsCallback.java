/*
 * Callback interface whose single onCompleted method receives an int result value and a
 * CollectTagsResult.
 */
package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.CollectTagsResult;

public interface ViewTagsCallback {
    void onCompleted(int result, CollectTagsResult rsp);
}
