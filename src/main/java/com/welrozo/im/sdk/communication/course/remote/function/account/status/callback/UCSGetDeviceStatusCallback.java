/*
 * Forwards a device-status result and its request id to JsonUtils.onCompleted, using the account
 * module's device-status Gson. UCSStatusFunction.getDeviceStatus creates one instance per request.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.status.callback;

import com.welrozo.im.sdk.communication.course.remote.function.account.AccountGsonBuild;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetDeviceStatusCallback;
import com.welrozo.imsdk.service.result.DeviceStatusResult;

public class UCSGetDeviceStatusCallback implements GetDeviceStatusCallback {

    @Override
    public void onCompleted(int reqId, DeviceStatusResult result) {
        JsonUtils.onCompleted(reqId,result, AccountGsonBuild.getDeviceStatusGson());
    }
}
