/*
 * Passes an add-department completion to JsonUtils.onContactsCompleted with its reqId, the
 * unchanged result and the Gson from EnterpriseGsonBuilde.getEnterGson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson.EnterpriseGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.AddDepartmentCallback;
import com.welrozo.imsdk.service.result.AddDepartmentResult;

/**
 * Has no fields, so each call depends only on its arguments.
 */
public class UCSAddDepartmentCallback implements AddDepartmentCallback {
    @Override
    public void onCompleted(int reqId, AddDepartmentResult result) {
        JsonUtils.onContactsCompleted(reqId,result,EnterpriseGsonBuilde.getEnterGson());
    }
}
