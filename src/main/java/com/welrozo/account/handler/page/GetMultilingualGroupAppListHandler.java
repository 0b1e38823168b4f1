/*
 * Follows the same flow as the plain group app list request, but passes a language along with the
 * sid from the task mark to the my-page course action. The reply's code and message are copied
 * onto a fresh GetGroupAppListResponse in every case, and its JSON is parsed into the result only
 * when the code is not -204.
 */
package com.welrozo.account.handler.page;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.MyPageCourseAction;
import com.welrozo.account.bean.page.GetGroupAppListResponse;
import com.welrozo.account.task.mark.page.GetMultilingualGroupAppListTaskMark;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.communication.course.bean.account.response.page.UCSGroupAppResponse;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetMultilingualGroupAppListHandler extends AExecuteCallbackReqIdAsyncTaskHandler<GetGroupAppListResponse> {
    @Override
    public long executeAction(IAction action, UCSTaskMark mark) throws Exception {
        MyPageCourseAction myPageCourseAction = ((AccountAction) action).getMyPageCourseAction();
        // A mark of any other type makes this cast throw ClassCastException before the course
        // action is called.
        GetMultilingualGroupAppListTaskMark taskMark = (GetMultilingualGroupAppListTaskMark) mark;
        return myPageCourseAction.getMultilingualGroupAppList(taskMark.getSid(), taskMark.getLanguage());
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
