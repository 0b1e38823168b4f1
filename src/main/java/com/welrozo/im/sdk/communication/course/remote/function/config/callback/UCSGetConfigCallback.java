/*
 * Reports a single-config result to the remote service under its request id, sending the config as
 * JSON together with the result code and message.
 */
package com.welrozo.im.sdk.communication.course.remote.function.config.callback;

import com.welrozo.im.sdk.communication.course.remote.function.config.gson.ConfigGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetConfigCallback;
import com.welrozo.imsdk.service.result.ConfigResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据租户ID拉取用户通用配置项
 */
public class UCSGetConfigCallback implements GetConfigCallback {


    @Override
    public void onCompleted(int resquestId, ConfigResult configsResult) {
        // The config is wrapped in a one-element list so the payload is always a JSON array when
        // present; with no config, result stays null and Gson sends the text null instead.
        List<Object> result = null;
        if (configsResult.getConfig() != null) {
            result = new ArrayList<>();
            result.add(configsResult.getConfig());
        }
        String gsonStr = ConfigGsonBuilde.getGson().toJson(result);
        IMRemoteServiceBusiness.getInstance().callbackByReqId(resquestId, gsonStr, configsResult.getResultCode(), configsResult.getResultMessage());
    }
}
