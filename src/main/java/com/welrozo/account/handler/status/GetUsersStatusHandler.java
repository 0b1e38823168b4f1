/*
 * Requests statuses for the list of user ids held in a GetUsersStatusTaskMark and maps the reply
 * into a UsersStatusResponse. doCallback parses the JSON first and then writes the message and
 * code arguments onto the result, replacing any parsed values for those fields.
 */
package com.welrozo.account.handler.status;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.bean.status.UsersStatusResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.status.GetUsersStatusTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetUsersStatusHandler extends AAccountCallbcakReqIdAsyncTaskHandler<UsersStatusResponse> {
    public GetUsersStatusHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        // The list is passed on as the mark returns it, with no checks here.
        return action.getStatusCourseAction().getUsersStatus(((GetUsersStatusTaskMark) mark).getListUserId());
    }

    @Override
    public UsersStatusResponse doCallback(String json, int code, String message) throws Exception {
        UsersStatusResponse response = (new Gson()).fromJson(json, UsersStatusResponse.class);
        response.setMessage(message);
        response.setCode(code);
        return response;
    }
}
