/*
 * Fetches the duties of one industry after login and returns them as a UCSIndustryDutyResponse.
 * doCallback parses a JSON array of UCSIndustryDutyInfo with the config Gson and copies code and
 * message unchanged. No data is persisted.
 */
package com.welrozo.im.sdk.handler.config;

import com.google.gson.reflect.TypeToken;
import com.welrozo.im.sdk.action.IConfigAction;
import com.welrozo.im.sdk.bean.config.UCSIndustryDutyResponse;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSIndustryDutyInfo;
import com.welrozo.im.sdk.communication.course.remote.function.config.gson.ConfigGsonBuilde;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetIndustryDutysOnLoginAfterTaskMark;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetIndusteryDutysOnLoginAfterTaskHandler extends AConfigCallbackReqidAsyncTaskHandler<UCSIndustryDutyResponse> {

    @Override
    public long execute(IConfigAction action, UCSTaskMark taskMark) {
        // Requires a GetIndustryDutysOnLoginAfterTaskMark, whose industry ID selects the duties to
        // request.
        return action.getIndustryDutysOnLoginAfter(((GetIndustryDutysOnLoginAfterTaskMark)taskMark).getIndustryId());
    }

    @Override
    public UCSIndustryDutyResponse doCallback(String result, int errorCode, String message) throws Exception {

        UCSIndustryDutyResponse response = new UCSIndustryDutyResponse();

        // An empty result leaves the response result unset while code and message are still filled
        // in; JSON that does not match the array type throws out of doCallback.
        if(!UCSTextUtils.isEmpty(result)){
            Type type = new TypeToken<ArrayList<UCSIndustryDutyInfo>>() {}.getType();
            List<UCSIndustryDutyInfo> busInfos = ConfigGsonBuilde.getGson().fromJson(result,type);
            response.setResult(busInfos);
        }

        response.setCode(errorCode);
        response.setMessage(message);

        return response;
    }
}
