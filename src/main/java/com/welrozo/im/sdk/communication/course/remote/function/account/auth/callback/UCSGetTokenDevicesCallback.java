/*
 * Receives the token-devices result for a request and hands it to JsonUtils.onCompleted under the
 * same request id, together with the account module's token-devices Gson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.auth.callback;

import com.welrozo.im.sdk.communication.course.remote.function.account.AccountGsonBuild;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetTokenDevicesCallback;
import com.welrozo.imsdk.service.result.TokenDevicesResult;

public class UCSGetTokenDevicesCallback implements GetTokenDevicesCallback {

    @Override
    public void onCompleted(int reqId, TokenDevicesResult result) {
        JsonUtils.onCompleted(reqId,result, AccountGsonBuild.getTokenDevicesGson());
    }
}
