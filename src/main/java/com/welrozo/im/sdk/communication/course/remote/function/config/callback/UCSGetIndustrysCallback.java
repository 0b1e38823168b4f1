/*
 * Forwards the list of all industries to the remote service as JSON produced by the shared config
 * Gson, together with the result code and message, under the request id that Config.getIndustrys
 * returned.
 */
package com.welrozo.im.sdk.communication.course.remote.function.config.callback;

import com.welrozo.im.sdk.communication.course.remote.function.config.gson.ConfigGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetIndustrysCallback;
import com.welrozo.imsdk.service.result.IndustrysResult;

/**
 * 拉取所有行业请求结果回调
 */
public class UCSGetIndustrysCallback implements GetIndustrysCallback {


    @Override
    public void onCompleted(int resquestId, IndustrysResult industrysResult) {
        // A null list serializes as the text null and is still sent, so the caller always gets a
        // reply for its id.
        String gsonStr = ConfigGsonBuilde.getGson().toJson(industrysResult.getIndustrys());
        IMRemoteServiceBusiness.getInstance().callbackByReqId(resquestId, gsonStr, industrysResult.getResultCode(), industrysResult.getResultMessage());
    }

}
