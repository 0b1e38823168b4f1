/*
 * Passes a multi enterprise user-info completion to JsonUtils.onContactsCompleted with its reqId,
 * the unchanged result and the Gson from EnterpriseGsonBuilde.getEnterGson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson.EnterpriseGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetEnterUserInfosCallback;
import com.welrozo.imsdk.service.result.EnterUserInfosResult;

/**
 * Has no fields, so each call depends only on its arguments.
 */
public class UCSGetEnterUserInfosCallback implements GetEnterUserInfosCallback {
    @Override
    public void onCompleted(int reqId, EnterUserInfosResult result) {
        JsonUtils.onContactsCompleted(reqId,result,EnterpriseGsonBuilde.getEnterGson());
    }
}
