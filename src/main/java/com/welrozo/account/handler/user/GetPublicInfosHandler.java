/*
 * Fetches public info for several users at once, using the user ids from a GetPublicInfosTaskMark,
 * and parses the reply into a PublicInfosResponse. After parsing, the callback's code and message
 * are written onto the response, replacing any parsed values.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.bean.user.PublicInfosResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.user.GetPublicInfosTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetPublicInfosHandler extends AAccountCallbcakReqIdAsyncTaskHandler<PublicInfosResponse> {
    public GetPublicInfosHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        // The ids are passed on unchanged; this handler does no checks of its own.
        return action.getUserCourseAction().getPublicInfos(((GetPublicInfosTaskMark) mark).getUserIds());
    }

    @Override
    public PublicInfosResponse doCallback(String json, int code, String message) throws Exception {
        PublicInfosResponse response = (new Gson()).fromJson(json, PublicInfosResponse.class);
        response.setCode(code);
        response.setMessage(message);
        return response;
    }
}
