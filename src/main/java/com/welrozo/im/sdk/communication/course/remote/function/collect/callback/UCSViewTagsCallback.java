package com.welrozo.im.sdk.communication.course.remote.function.collect.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.ViewTagsCallback;
import com.welrozo.imsdk.service.result.CollectTagsResult;

/**
 * Hands the whole tag result to JsonUtils, which reads its code and message itself.
 */
public class UCSViewTagsCallback implements ViewTagsCallback {
    @Override
    public void onCompleted(int i, CollectTagsResult collectTagsResult) {
        JsonUtils.onContactsCompleted(i,collectTagsResult);
    }
}
