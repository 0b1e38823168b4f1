/*
 * Passes the code and RecallMessageResult of a message recall straight to the two-argument
 * JsonUtils.onCompleted, with no Gson and no conversion of its own.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.RecallMessageCallback;
import com.welrozo.imsdk.service.result.RecallMessageResult;

/**
 * Description: 撤回消息回调
 */
public class UCSRecallMessageCallback implements RecallMessageCallback {

    @Override
    public void onCompleted(int code, RecallMessageResult result) {
        JsonUtils.onCompleted(code, result);
    }
}
