/*
 * Requests the status of one user, identified by the userId in a GetUserStatusTaskMark, and parses
 * the reply into a UsersStatusResponse, the same type the multi-user handler uses. Code and
 * message from the callback arguments are set after parsing, so they take precedence over any
 * parsed values.
 */
package com.welrozo.account.handler.status;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.bean.status.UsersStatusResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.status.GetUserStatusTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetUserStatusHandler extends AAccountCallbcakReqIdAsyncTaskHandler<UsersStatusResponse> {
    public GetUserStatusHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        return action.getStatusCourseAction().getUserStatus(((GetUserStatusTaskMark) mark).getUserId());
    }

    @Override
    public UsersStatusResponse doCallback(String json, int code, String message) throws Exception {
        UsersStatusResponse response = (new Gson()).fromJson(json, UsersStatusResponse.class);
        response.setCode(code);
        response.setMessage(message);
        return response;
    }
}
