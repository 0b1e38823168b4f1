/*
 * Forwards a configs result to the remote service: the configs list becomes JSON through the
 * shared config Gson and is sent with the result code and message under the request id returned
 * when the request was made.
 */
package com.welrozo.im.sdk.communication.course.remote.function.config.callback;

import com.welrozo.im.sdk.communication.course.remote.function.config.gson.ConfigGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.ConfigsCallback;
import com.welrozo.imsdk.service.result.ConfigsResult;

/**
 * 获取配置服务请求结果回调
 */
public class UCSConfigsCallback implements ConfigsCallback {


    @Override
    public void onCompleted(int resquestId, ConfigsResult configsResult) {
        // A null configs list serializes as the text null, which is forwarded like any other
        // payload.
        String gsonStr = ConfigGsonBuilde.getGson().toJson(configsResult.getConfigs());
        IMRemoteServiceBusiness.getInstance().callbackByReqId(resquestId, gsonStr, configsResult.getResultCode(), configsResult.getResultMessage());
    }
}
