package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson.EnterpriseGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetMutualEnterpriseCallback;
import com.welrozo.imsdk.service.result.EnterMutualInfosResult;

/**
 * Passes a mutual-enterprise completion to JsonUtils.onContactsCompleted with its reqId, the
 * unchanged result and the Gson from EnterpriseGsonBuilde.getEnterGson.
 */
public class UCSGetMutualEnterpriseCallback implements GetMutualEnterpriseCallback {
    @Override
    public void onCompleted(int reqId, EnterMutualInfosResult result) {
        JsonUtils.onContactsCompleted(reqId,result,EnterpriseGsonBuilde.getEnterGson());
    }
}
