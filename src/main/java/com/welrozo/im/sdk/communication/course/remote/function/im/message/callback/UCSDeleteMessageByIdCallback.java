/*
 * Forwards the completion of a delete-by-ID request by handing the code and DeleteMessageResult to
 * JsonUtils.onCompleted, together with the Gson from MessageGsonBuilder.getGsonBuilderEnumType().
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.callback;

import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageGsonBuilder;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.DeleteMessageByIdCallback;
import com.welrozo.imsdk.service.result.DeleteMessageResult;

/**
 * Description: 根据消息id，删除本地消息回调
 */
public class UCSDeleteMessageByIdCallback implements DeleteMessageByIdCallback {

    @Override
    public void onCompleted(int code, DeleteMessageResult result) {
        JsonUtils.onCompleted(code, result, MessageGsonBuilder.getGsonBuilderEnumType());
    }
}
