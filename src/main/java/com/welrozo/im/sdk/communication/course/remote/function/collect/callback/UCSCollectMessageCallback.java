/*
 * Forwards a collect-message result to JsonUtils.onContactsCompleted with the request id, result
 * code and message, using the new collect id as the payload.
 */
package com.welrozo.im.sdk.communication.course.remote.function.collect.callback;

import com.google.gson.Gson;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.CollectMessageCallback;
import com.welrozo.imsdk.service.result.CollectResult;

public class UCSCollectMessageCallback implements CollectMessageCallback {
    @Override
    public void onCompleted(int i, CollectResult collectResult) {
        JsonUtils.onContactsCompleted(i,collectResult.getResultCode(),collectResult.getResultMessage(),collectResult.getCollectId(),new Gson());
    }
}
