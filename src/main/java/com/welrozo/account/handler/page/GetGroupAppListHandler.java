/*
 * Requests the group app list for the sid in the task mark through the my-page course action, then
 * builds a GetGroupAppListResponse from the reply. The response object is created directly rather
 * than parsed from JSON, and the parsed UCSGroupAppResponse is attached to it as its result.
 */
package com.welrozo.account.handler.page;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.bean.page.GetGroupAppListResponse;
import com.welrozo.account.task.mark.page.GetGroupAppListTaskMark;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.communication.course.bean.account.response.page.UCSGroupAppResponse;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetGroupAppListHandler extends AExecuteCallbackReqIdAsyncTaskHandler<GetGroupAppListResponse> {
    @Override
    public long executeAction(IAction action, UCSTaskMark mark) throws Exception {
        // Both casts throw ClassCastException unless the action is an AccountAction and the mark
        // is a GetGroupAppListTaskMark.
        return ((AccountAction) action).getMyPageCourseAction().getGroupAppList(((GetGroupAppListTaskMark) mark).getSid());
    }

    @Override
    public GetGroupAppListResponse doCallback(String json, int code, String message) throws Exception {
        GetGroupAppListResponse response = new GetGroupAppListResponse();
        response.setCode(code);
        response.setMessage(message);
        // -204 carries no result body
        if (code != -204) {
            response.setResult((new Gson()).fromJson(json, UCSGroupAppResponse.class));
        }

        return response;
    }
}
