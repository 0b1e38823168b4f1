/*
 * Callback interface whose single onCompleted method receives an int result value and a
 * CollectMessageResult.
 */
package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.CollectMessageResult;

public interface ViewCollectMessageCallback {
    void onCompleted(int result, CollectMessageResult rsp);
}
