/*
 * Passes a dept-members completion, which arrives as a DeptMemberInfosResult, to
 * JsonUtils.onContactsCompleted with its reqId and the enterprise Gson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson.EnterpriseGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetDeptMembersCallback;
import com.welrozo.imsdk.service.result.DeptMemberInfosResult;

/**
 * Has no fields, so each call depends only on its arguments.
 */
public class UCSGetDeptMembersCallback implements GetDeptMembersCallback {
    @Override
    public void onCompleted(int reqId, DeptMemberInfosResult result) {
        JsonUtils.onContactsCompleted(reqId,result,EnterpriseGsonBuilde.getEnterGson());
    }
}
