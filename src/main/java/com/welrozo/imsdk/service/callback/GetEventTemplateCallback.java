package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.EventTemplateResult;

/**
 * Receives the outcome of get event template, with the request id and the EventTemplateResult.
 */
public interface GetEventTemplateCallback {
    void onCompleted(int result, EventTemplateResult rsp);
}
