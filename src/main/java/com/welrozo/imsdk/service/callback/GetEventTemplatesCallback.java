package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.EventTemplatesResult;

/**
 * Receives the outcome of get event templates, with the request id and the EventTemplatesResult.
 */
public interface GetEventTemplatesCallback {
    void onCompleted(int result, EventTemplatesResult rsp);
}
