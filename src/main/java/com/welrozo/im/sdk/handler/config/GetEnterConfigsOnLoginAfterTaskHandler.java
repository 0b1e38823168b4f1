/*
 * Fetches config for a list of enter IDs after login and turns the JSON reply into a
 * UCSEnterConfigsResponse. Unlike the config-list handlers, this one stores nothing: doCallback
 * only parses an array of UCSEnterConfigInfo with the config Gson and copies code and message
 * across.
 */
package com.welrozo.im.sdk.handler.config;

import com.google.gson.reflect.TypeToken;
import com.welrozo.im.sdk.action.IConfigAction;
import com.welrozo.im.sdk.bean.config.UCSEnterConfigsResponse;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSEnterConfigInfo;
import com.welrozo.im.sdk.communication.course.remote.function.config.gson.ConfigGsonBuilde;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.sdk.task.mark.config.GetEnterConfigsOnLoginAfterTaskMark;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetEnterConfigsOnLoginAfterTaskHandler extends AConfigCallbackReqidAsyncTaskHandler<UCSEnterConfigsResponse> {

    @Override
    public long execute(IConfigAction action, UCSTaskMark taskMark) {
        // The cast requires a GetEnterConfigsOnLoginAfterTaskMark; its enter ID list goes to the
        // action as is.
        return action.getEnterConfigsOnLoginAfter(((GetEnterConfigsOnLoginAfterTaskMark) taskMark).getEnterIdList());
    }

    @Override
    public UCSEnterConfigsResponse doCallback(String result, int errorCode, String message) throws Exception {

        UCSEnterConfigsResponse response = new UCSEnterConfigsResponse();

        // An empty result skips parsing and leaves the response's result unset, while code and
        // message are still copied; malformed JSON throws out of doCallback.
        if(!UCSTextUtils.isEmpty(result)){
            Type type = new TypeToken<ArrayList<UCSEnterConfigInfo>>() {}.getType();
            List<UCSEnterConfigInfo> configInfos = ConfigGsonBuilde.getGson().fromJson(result,type);
            response.setResult(configInfos);
        }

        response.setCode(errorCode);
        response.setMessage(message);

        return response;
    }
}
