/*
 * Forwards an industry duties result: the duty list is turned into JSON by the shared config Gson
 * and sent with the result code and message under the request id returned earlier by
 * Config.getIndustryDutys.
 */
package com.welrozo.im.sdk.communication.course.remote.function.config.callback;

import com.welrozo.im.sdk.communication.course.remote.function.config.gson.ConfigGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetIndustryDutysCallback;
import com.welrozo.imsdk.service.result.IndustryDutysResult;

/**
 * 获取行业职务配置请求结果回调
 */
public class UCSGetIndustryDutysCallback implements GetIndustryDutysCallback {


    @Override
    public void onCompleted(int resquestId, IndustryDutysResult enterConfigsResult) {
        // A null list serializes as the text null; it is still forwarded so the waiting request
        // always gets a reply.
        String gsonStr = ConfigGsonBuilde.getGson().toJson(enterConfigsResult.getIndustryDutys());
        IMRemoteServiceBusiness.getInstance().callbackByReqId(resquestId, gsonStr, enterConfigsResult.getResultCode(), enterConfigsResult.getResultMessage());
    }
}
