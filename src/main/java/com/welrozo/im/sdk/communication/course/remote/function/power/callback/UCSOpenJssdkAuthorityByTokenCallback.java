/*
 * Receives the asynchronous JSSDK authority result and passes it, with its request id, to
 * JsonUtils.onCompleted for delivery.
 */
package com.welrozo.im.sdk.communication.course.remote.function.power.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.OpenJssdkAuthorityByTokenCallback;
import com.welrozo.imsdk.service.result.OpenJssdkResult;

public class UCSOpenJssdkAuthorityByTokenCallback implements OpenJssdkAuthorityByTokenCallback {
    @Override
    public void onCompleted(int reqId,OpenJssdkResult result) {
        JsonUtils.onCompleted(reqId, result);
    }
}
