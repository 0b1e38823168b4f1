/*
 * Requests the token device list from the auth course action, then maps the reply JSON onto a
 * TokenDevicesResponse with Gson.
 */
package com.welrozo.account.handler.auth;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.AuthCourseAction;
import com.welrozo.account.bean.auth.TokenDevicesResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetTokenDevicesHandler extends AAccountCallbcakReqIdAsyncTaskHandler<TokenDevicesResponse> {

    @Override
    public TokenDevicesResponse doCallback(String result, int requestId, String reason) throws Exception {
        Gson gson = new Gson();
        TokenDevicesResponse response = gson.fromJson(result, TokenDevicesResponse.class);
        // The request id replaces any code from the parsed JSON, and the reason becomes the
        // message, so the caller sees the values the callback was given.
        response.setCode(requestId);
        response.setMessage(reason);
        return response;
    }

    @Override
    public long execute(AccountAction accountAction, UCSTaskMark ucsTaskMark) throws Exception {
        AuthCourseAction action = accountAction.getAuthCourseAction();
        return action.getTokenDevices();
    }
}
