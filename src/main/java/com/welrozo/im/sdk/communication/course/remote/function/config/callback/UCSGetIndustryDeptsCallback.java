/*
 * Forwards an industry departments result: the department list is turned into JSON by the shared
 * config Gson and sent with the result code and message under the request id returned earlier by
 * Config.getIndustryDepts.
 */
package com.welrozo.im.sdk.communication.course.remote.function.config.callback;

import com.welrozo.im.sdk.communication.course.remote.function.config.gson.ConfigGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.callback.GetIndustryDeptsCallback;
import com.welrozo.imsdk.service.result.IndustryDeptsResult;

/**
 * 获取行业部门配置请求结果回调
 */
public class UCSGetIndustryDeptsCallback implements GetIndustryDeptsCallback {


    @Override
    public void onCompleted(int resquestId, IndustryDeptsResult enterConfigsResult) {
        // A null list serializes as the text null; it is still forwarded so the waiting request
        // always gets a reply.
        String gsonStr = ConfigGsonBuilde.getGson().toJson(enterConfigsResult.getIndustryDepts());
        IMRemoteServiceBusiness.getInstance().callbackByReqId(resquestId, gsonStr, enterConfigsResult.getResultCode(), enterConfigsResult.getResultMessage());
    }
}
