/*
 * Hands the code and ImageRecordResult of an image message record query to the two-argument
 * JsonUtils.onCompleted, adding no Gson and no conversion of its own.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetMessageImageRecordCallback;
import com.welrozo.imsdk.service.result.ImageRecordResult;

/**
 * Description: 获取图片消息记录回调
 */
public class UCSGetMessageImageRecordCallback implements GetMessageImageRecordCallback {
    @Override
    public void onCompleted(int code, ImageRecordResult result) {
        JsonUtils.onCompleted(code, result);
    }
}
