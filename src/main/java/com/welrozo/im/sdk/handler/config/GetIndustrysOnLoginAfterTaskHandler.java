/*
 * Fetches the list of industries after login, with no task mark data. doCallback parses a JSON
 * array of UCSIndustryInfo with the config Gson into a UCSIndeustryInfoResponse. It is declared to
 * return UCSResultBean because the class extends the parent without a type argument.
 */
package com.welrozo.im.sdk.handler.config;

import com.google.gson.reflect.TypeToken;
import com.welrozo.im.sdk.action.IConfigAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.bean.config.UCSIndeustryInfoResponse;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSIndustryInfo;
import com.welrozo.im.sdk.communication.course.remote.function.config.gson.ConfigGsonBuilde;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetIndustrysOnLoginAfterTaskHandler extends AConfigCallbackReqidAsyncTaskHandler {


    @Override
    public long execute(IConfigAction action, UCSTaskMark taskMark) {
        // The task mark is not read.
        return action.getIndustrysOnLoginAfter();
    }

    @Override
    public UCSResultBean doCallback(String result, int errorCode, String message) throws Exception {

        UCSIndeustryInfoResponse response = new UCSIndeustryInfoResponse();

        // An empty result skips parsing and leaves the result unset; code and message are copied
        // either way, and malformed JSON throws.
        if(!UCSTextUtils.isEmpty(result)){
            Type type = new TypeToken<ArrayList<UCSIndustryInfo>>() {}.getType();
            List<UCSIndustryInfo> busInfos = ConfigGsonBuilde.getGson().fromJson(result,type);
            response.setResult(busInfos);
        }

        response.setCode(errorCode);
        response.setMessage(message);

        return response;
    }
}
