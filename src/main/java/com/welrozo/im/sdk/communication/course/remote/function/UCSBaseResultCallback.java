/*
 * Passes each finished SDK request's id, result code and result message on to
 * JsonUtils.onCompleted. It serves as the shared callback for operations that report only a
 * BaseResult.
 */
package com.welrozo.im.sdk.communication.course.remote.function;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.service.result.BaseResult;

public class UCSBaseResultCallback implements BaseResultCallback {
    @Override
    public void onCompleted(int requestId, BaseResult result) {
        JsonUtils.onCompleted(requestId, result.getResultCode(), result.getResultMessage());
    }
}
