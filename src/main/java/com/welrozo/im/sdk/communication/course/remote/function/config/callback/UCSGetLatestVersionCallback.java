/*
 * Forwards the latest client version info to the remote service as JSON produced by the shared
 * config Gson, together with the result code and message, keyed by the request id from
 * Config.getLatestVersion.
 */
package com.welrozo.im.sdk.communication.course.remote.function.config.callback;

import com.welrozo.im.sdk.communication.course.remote.function.config.gson.ConfigGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetLatestVersionCallback;
import com.welrozo.imsdk.service.result.VersionResult;

/**
 * 拉取企业客户端版本
 */
public class UCSGetLatestVersionCallback implements GetLatestVersionCallback {


    @Override
    public void onCompleted(int result, VersionResult getAllOrgsResult) {
        // Despite its name, the first parameter result is the request id and is passed to
        // callbackByReqId as such.
        String gsonStr = ConfigGsonBuilde.getGson().toJson(getAllOrgsResult.getVersionInfo());
        IMRemoteServiceBusiness.getInstance().callbackByReqId(result, gsonStr, getAllOrgsResult.getResultCode(), getAllOrgsResult.getResultMessage());
    }
}
