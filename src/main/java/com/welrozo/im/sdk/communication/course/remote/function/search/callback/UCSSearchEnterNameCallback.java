/*
 * Delivers an enterprise-name search result by passing it, with its request id, to
 * JsonUtils.onContactsCompleted together with the enterprise Gson from EnterpriseGsonBuilde; the
 * result is not changed first.
 */
package com.welrozo.im.sdk.communication.course.remote.function.search.callback;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson.EnterpriseGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.SearchEnterNameCallback;
import com.welrozo.imsdk.service.result.SearchEnterNameResult;

public class UCSSearchEnterNameCallback implements SearchEnterNameCallback {
    @Override
    public void onCompleted(int reqId,SearchEnterNameResult result) {
        Gson gson = EnterpriseGsonBuilde.getEnterGson();
        JsonUtils.onContactsCompleted(reqId, result,gson);
    }
}
