/*
 * Passes a single enterprise user-info completion to JsonUtils.onContactsCompleted with its reqId,
 * the unchanged result and the Gson from EnterpriseGsonBuilde.getEnterGson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson.EnterpriseGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetEnterUserInfoCallback;
import com.welrozo.imsdk.service.result.EnterUserInfoResult;

/**
 * Has no fields, so each call depends only on its arguments.
 */
public class UCSGetEnterUserInfoCallback implements GetEnterUserInfoCallback {
    @Override
    public void onCompleted(int reqId, EnterUserInfoResult result) {
        JsonUtils.onContactsCompleted(reqId,result,EnterpriseGsonBuilde.getEnterGson());
    }
}
