/*
 * Looks up registration info for the mobile numbers in a GetUserRegisterInfosTaskMark and parses
 * the reply into a GetUserRegisterInfosResponse. doCallback keeps the code and message parsed from
 * the JSON, except for one remapped code checked below.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.bean.user.GetUserRegisterInfosResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.user.GetUserRegisterInfosTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetUserRegisterInfosHandler extends AAccountCallbcakReqIdAsyncTaskHandler<GetUserRegisterInfosResponse> {
    public GetUserRegisterInfosHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        return action.getUserCourseAction().getUserRegisterInfos(((GetUserRegisterInfosTaskMark) mark).getMobiles());
    }

    @Override
    public GetUserRegisterInfosResponse doCallback(String json, int code, String message) throws Exception {
        // The message argument is not used, so callers see only the message carried in the JSON.
        GetUserRegisterInfosResponse response = (new Gson()).fromJson(json, GetUserRegisterInfosResponse.class);
        // -110 is reported as -1000
        if (code == -110) {
            response.setCode(-1000);
        }

        return response;
    }
}
