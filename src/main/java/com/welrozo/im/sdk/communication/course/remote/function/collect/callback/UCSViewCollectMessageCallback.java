/*
 * Forwards the result of viewing collected messages to JsonUtils.onContactsCompleted with the
 * request id, result code and message, using the result's getResult() value as the payload.
 */
package com.welrozo.im.sdk.communication.course.remote.function.collect.callback;

import com.google.gson.Gson;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.ViewCollectMessageCallback;
import com.welrozo.imsdk.service.result.CollectMessageResult;

public class UCSViewCollectMessageCallback implements ViewCollectMessageCallback {
    @Override
    public void onCompleted(int i, CollectMessageResult collectMessageResult) {
        JsonUtils.onContactsCompleted(i,collectMessageResult.getResultCode(),collectMessageResult.getResultMessage(),collectMessageResult.getResult(),new Gson());
    }
}
