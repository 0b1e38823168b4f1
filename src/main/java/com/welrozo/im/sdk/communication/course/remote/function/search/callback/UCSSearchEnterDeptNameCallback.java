/*
 * Forwards a department-name search result to JsonUtils.onContactsCompleted with a new default
 * Gson. The enterprise-name and friend callbacks pass a configured Gson from their builders
 * instead.
 */
package com.welrozo.im.sdk.communication.course.remote.function.search.callback;

import com.google.gson.Gson;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.SearchEnterDeptNameCallback;
import com.welrozo.imsdk.service.result.SearchEnterDeptNameResult;

public class UCSSearchEnterDeptNameCallback implements SearchEnterDeptNameCallback {
    @Override
    public void onCompleted(int reqId,SearchEnterDeptNameResult result) {
        Gson gson = new Gson();
        JsonUtils.onContactsCompleted(reqId, result, gson);
    }
}
