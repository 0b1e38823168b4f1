/*
 * Passes the code and OfflineFileRecordResult straight to the two-argument JsonUtils.onCompleted,
 * without the MessageGsonBuilder Gson that some sibling callbacks supply.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.FileRecordCallback;
import com.welrozo.imsdk.service.result.OfflineFileRecordResult;

/**
 * Description: 离线文件记录回调
 */
public class UCSFileRecordCallback implements FileRecordCallback {

    @Override
    public void onCompleted(int code, OfflineFileRecordResult result) {
        JsonUtils.onCompleted(code, result);
    }
}
