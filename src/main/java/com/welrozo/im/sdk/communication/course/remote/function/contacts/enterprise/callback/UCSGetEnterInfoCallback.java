/*
 * Passes an enterprise-info completion to JsonUtils.onContactsCompleted with its reqId, the
 * unchanged result and the Gson from EnterpriseGsonBuilde.getEnterGson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson.EnterpriseGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetEnterInfoCallback;
import com.welrozo.imsdk.service.result.EnterInfoResult;

/**
 * Has no fields, so each call depends only on its arguments.
 */
public class UCSGetEnterInfoCallback implements GetEnterInfoCallback {
    @Override
    public void onCompleted(int reqId, EnterInfoResult result) {
        JsonUtils.onContactsCompleted(reqId,result,EnterpriseGsonBuilde.getEnterGson());
    }
}
