/*
 * Passes a department-info completion to JsonUtils.onContactsCompleted with its reqId, the
 * unchanged result and the Gson from EnterpriseGsonBuilde.getEnterGson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson.EnterpriseGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetDepartmentInfoCallback;
import com.welrozo.imsdk.service.result.DepartmentInfoResult;

/**
 * Has no fields, so each call depends only on its arguments.
 */
public class UCSGetDepartmentInfoCallback implements GetDepartmentInfoCallback {
    @Override
    public void onCompleted(int reqId, DepartmentInfoResult result) {
        JsonUtils.onContactsCompleted(reqId,result,EnterpriseGsonBuilde.getEnterGson());
    }
}
