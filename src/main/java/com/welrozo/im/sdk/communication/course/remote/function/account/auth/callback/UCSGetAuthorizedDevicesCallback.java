/*
 * Receives the authorized-devices result for a request and passes it to JsonUtils.onCompleted
 * along with the account module's authorized-devices Gson, so that Gson decides how the result is
 * serialized.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.auth.callback;

import com.welrozo.im.sdk.communication.course.remote.function.account.AccountGsonBuild;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetAuthorizedDevicesCallback;
import com.welrozo.imsdk.service.result.AuthorizedDevicesResult;

public class UCSGetAuthorizedDevicesCallback implements GetAuthorizedDevicesCallback {

    @Override
    public void onCompleted(int reqId, AuthorizedDevicesResult result) {
        JsonUtils.onCompleted(reqId,result, AccountGsonBuild.getAuthorizedGson());
    }
}
