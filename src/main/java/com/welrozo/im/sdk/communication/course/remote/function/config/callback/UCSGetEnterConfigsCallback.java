/*
 * Forwards an enterprise configs result: the configs are turned into JSON by the shared config
 * Gson and sent with the result code and message under the request id, which lets callbackByReqId
 * match this reply to the id returned by Config.getEnterConfigs.
 */
package com.welrozo.im.sdk.communication.course.remote.function.config.callback;

import com.welrozo.im.sdk.communication.course.remote.function.config.gson.ConfigGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetEnterConfigsCallback;
import com.welrozo.imsdk.service.result.EnterConfigsResult;

/**
 * 拉取指定的企配置请求结果回调
 */
public class UCSGetEnterConfigsCallback implements GetEnterConfigsCallback {


    @Override
    public void onCompleted(int resquestId, EnterConfigsResult enterConfigsResult) {
        String gsonStr = ConfigGsonBuilde.getGson().toJson(enterConfigsResult.getConfigs());
        IMRemoteServiceBusiness.getInstance().callbackByReqId(resquestId, gsonStr, enterConfigsResult.getResultCode(), enterConfigsResult.getResultMessage());
    }
}
