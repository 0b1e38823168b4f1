package com.welrozo.im.sdk.communication.course.remote.function.collect.callback;

import com.google.gson.Gson;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.ViewTagsCallback;
import com.welrozo.imsdk.service.result.CollectTagsResult;

/**
 * Passes the tag list from the result on together with the result code and message.
 */
public class UCSViewTagsCallback implements ViewTagsCallback {
    @Override
    public void onCompleted(int i, CollectTagsResult collectTagsResult) {
        JsonUtils.onContactsCompleted(i,collectTagsResult.getResultCode(),collectTagsResult.getResultMessage(),collectTagsResult.getTags(),new Gson());
    }
}
