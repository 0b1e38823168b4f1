/*
 * Fetches the public info of one user, taken from the userId of a GetPublicInfoTaskMark, and turns
 * the reply into a PublicInfoResponse. doCallback parses the JSON and then sets the code and
 * message arguments, so they override any parsed values.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.user.GetPublicInfoTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetPublicInfoHandler extends AAccountCallbcakReqIdAsyncTaskHandler<PublicInfoResponse> {
    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        // A mark of another type throws ClassCastException here.
        return action.getUserCourseAction().getPublicInfo(((GetPublicInfoTaskMark) mark).getUserId());
    }

    @Override
    public PublicInfoResponse doCallback(String json, int code, String message) throws Exception {
        PublicInfoResponse response = (new Gson()).fromJson(json, PublicInfoResponse.class);
        response.setCode(code);
        response.setMessage(message);
        return response;
    }
}
