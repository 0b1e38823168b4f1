/*
 * Fetches user info through the user course action with a call that takes no arguments. The reply
 * is parsed into a UserInfoResponse, whose code and message are then overwritten by the callback
 * arguments.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.bean.user.UserInfoResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetUserInfoHandler extends AAccountCallbcakReqIdAsyncTaskHandler<UserInfoResponse> {
    public GetUserInfoHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        // The mark is not read here.
        return action.getUserCourseAction().getUserInfo();
    }

    @Override
    public UserInfoResponse doCallback(String json, int code, String message) throws Exception {
        UserInfoResponse response = (new Gson()).fromJson(json, UserInfoResponse.class);
        response.setCode(code);
        response.setMessage(message);
        return response;
    }
}
