/*
 * Fetches members info for several groups inside an asynchronous task. executeAction reads the
 * GetGroupsMembersInfoRequest from the task mark, passes it to
 * GroupReqAction.getGroupsMembersInfo, and parses the JSON string it returns into
 * UCSGroupsMembersInfoResult entries. Null is returned when either the action or the request bean
 * has an unexpected type.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.result.group.GetGroupsMembersInfoResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GetGroupsMembersInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupsMembersInfoResult;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.List;

public class GetGroupsMembersInfoHandler extends AExecuteAsyncTaskHandler<GetGroupsMembersInfoResponse> {

    @Override
    public GetGroupsMembersInfoResponse executeAction(IAction action, UCSTaskMark taskMark) throws Exception {
        // Checked first because only a ContactAction provides the GroupReqAction used below.
        if (!(action instanceof ContactAction)) {
            return null;
        }
        GroupReqAction groupReqAction = ((ContactAction) action).getGroupReqAction();
        if (taskMark instanceof ContactsTaskMark && ((ContactsTaskMark) taskMark).getRequestBean() instanceof GetGroupsMembersInfoRequest) {
            String json = groupReqAction.getGroupsMembersInfo((GetGroupsMembersInfoRequest) ((ContactsTaskMark) taskMark).getRequestBean());
            // The TypeToken subclass preserves the element type for Gson. A null string gives a
            // null result list, and malformed JSON throws out of this method.
            List<UCSGroupsMembersInfoResult> result = new Gson().fromJson(json, new TypeToken<List<UCSGroupsMembersInfoResult>>() {
            }.getType());
            GetGroupsMembersInfoResponse response = new GetGroupsMembersInfoResponse(200, "");
            response.setResult(result);
            return response;
        }
        return null;
    }
}
