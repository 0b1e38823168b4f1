/*
 * Fetches the departments of one industry after login and converts the reply into a
 * UCSIndustryDeptResponse. doCallback parses a JSON array of UCSIndustryDeptInfo with the config
 * Gson and passes the server's code and message through. Nothing is written to preferences.
 */
package com.welrozo.im.sdk.handler.config;

import com.google.gson.reflect.TypeToken;
import com.welrozo.im.sdk.action.IConfigAction;
import com.welrozo.im.sdk.bean.config.UCSIndustryDeptResponse;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSIndustryDeptInfo;
import com.welrozo.im.sdk.communication.course.remote.function.config.gson.ConfigGsonBuilde;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetIndustryDeptsOnLoginAfterTaskMark;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetIndusteryDeptsOnLoginAfterTaskHandler extends AConfigCallbackReqidAsyncTaskHandler<UCSIndustryDeptResponse> {

    @Override
    public long execute(IConfigAction action, UCSTaskMark taskMark) {
        // The task mark must be a GetIndustryDeptsOnLoginAfterTaskMark, since the industry ID
        // comes from it.
        return action.getIndustryDeptsOnLoginAfter(((GetIndustryDeptsOnLoginAfterTaskMark)taskMark).getIndustryId());
    }

    @Override
    public UCSIndustryDeptResponse doCallback(String result, int errorCode, String message) throws Exception {

        UCSIndustryDeptResponse response = new UCSIndustryDeptResponse();

        // For an empty result nothing is parsed and the result stays unset, but code and message
        // are still set below; bad JSON throws from fromJson.
        if(!UCSTextUtils.isEmpty(result)){

            Type type = new TypeToken<ArrayList<UCSIndustryDeptInfo>>() {}.getType();
            List<UCSIndustryDeptInfo> configInfos = ConfigGsonBuilde.getGson().fromJson(result,type);
            response.setResult(configInfos);
        }

        response.setCode(errorCode);
        response.setMessage(message);

        return response;
    }
}
