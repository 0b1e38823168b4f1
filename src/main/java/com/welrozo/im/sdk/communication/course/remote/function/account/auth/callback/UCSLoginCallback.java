/*
 * Rewrites a login result's timestamp through SDDateUtils.toLengthTime with length 13, then hands
 * the result to JsonUtils.onCompleted through the overload that takes no Gson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.auth.callback;

import com.brameto.base.utils.SDDateUtils;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.LoginCallback;
import com.welrozo.imsdk.service.result.LoginResult;

public class UCSLoginCallback implements LoginCallback {

    @Override
    public void onCompleted(int reqId, LoginResult result) {
        result.setLoginTimestamp(SDDateUtils.toLengthTime(result.getLoginTimestamp(), 13));
        JsonUtils.onCompleted(reqId,result);
    }
}
