/*
 * Fetches binding info for several users, using the request user ids in a
 * GetUserBindingInfosTaskMark, and parses the reply into a UserBindingInfosResponse. Before
 * writing the code and message, the callback guards against an empty body in the same way as the
 * single-user binding handler.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.bean.user.UserBindingInfosResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.user.GetUserBindingInfosTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetUserBindingInfosHandler extends AAccountCallbcakReqIdAsyncTaskHandler<UserBindingInfosResponse> {
    public GetUserBindingInfosHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        // The id list is forwarded exactly as the mark returns it.
        return action.getUserCourseAction().getUserBindingInfos(((GetUserBindingInfosTaskMark) mark).getReqUserIds());
    }

    @Override
    public UserBindingInfosResponse doCallback(String json, int code, String message) throws Exception {
        // A null parse result is replaced by an empty response; code and message replace whatever
        // was parsed.
        UserBindingInfosResponse response = (new Gson()).fromJson(json, UserBindingInfosResponse.class);
        if (response == null) {
            // An empty JSON object sets no fields, so the bean carries only the code and message
            // written below.
            response = (new Gson()).fromJson("{}", UserBindingInfosResponse.class);
        }
        response.setCode(code);
        response.setMessage(message);
        return response;
    }
}
