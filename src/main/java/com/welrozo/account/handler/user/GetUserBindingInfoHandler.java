/*
 * Fetches binding info for one user, named by the userId in a GetUserBindingInfoTaskMark, and maps
 * the reply into a UserBindingInfoResponse. Unlike the single-user info handlers, doCallback falls
 * back to parsing an empty JSON object when the body yields nothing, so a missing body still
 * produces a response object.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.bean.user.UserBindingInfoResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.user.GetUserBindingInfoTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetUserBindingInfoHandler extends AAccountCallbcakReqIdAsyncTaskHandler<UserBindingInfoResponse> {
    public GetUserBindingInfoHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        return action.getUserCourseAction().getUserBindingInfo(((GetUserBindingInfoTaskMark) mark).getUserId());
    }

    @Override
    public UserBindingInfoResponse doCallback(String json, int code, String message) throws Exception {
        // An empty body gives null, so an empty response is used instead; code and message
        // overwrite the parsed values.
        UserBindingInfoResponse response = (new Gson()).fromJson(json, UserBindingInfoResponse.class);
        if (response == null) {
            // Parsing "{}" builds a response with no fields filled from JSON.
            response = (new Gson()).fromJson("{}", UserBindingInfoResponse.class);
        }
        response.setCode(code);
        response.setMessage(message);
        return response;
    }
}
