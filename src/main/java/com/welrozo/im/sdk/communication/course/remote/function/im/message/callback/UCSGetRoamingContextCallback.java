/*
 * Relays the completion of a roaming message fetch by giving the code and RoamingContextResult to
 * JsonUtils.onCompleted with the Gson from MessageGsonBuilder.getGsonBuilderEnumType(), as the
 * delete-by-ID callback also does.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.callback;

import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageGsonBuilder;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetRoamingContextCallback;
import com.welrozo.imsdk.service.result.RoamingContextResult;

/**
 * Description: 获取漫游消息回调
 */
public class UCSGetRoamingContextCallback implements GetRoamingContextCallback {
    @Override
    public void onCompleted(int code, RoamingContextResult result) {
        JsonUtils.onCompleted(code, result, MessageGsonBuilder.getGsonBuilderEnumType());
    }
}
