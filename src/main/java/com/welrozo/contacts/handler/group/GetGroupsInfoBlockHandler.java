/*
 * Turns a group-info request into a parsed list in one step: executeAction takes the
 * GetGroupsInfoRequest from the task mark, calls the GroupReqAction block method, and decodes the
 * returned JSON into UCSGroupInfo objects. Null comes back whenever the action is not a
 * ContactAction or the mark's request bean has another type.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.result.group.GetGroupsInfoResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GetGroupsInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.List;

public class GetGroupsInfoBlockHandler extends AExecuteAsyncTaskHandler<GetGroupsInfoResponse> {

    @Override
    public GetGroupsInfoResponse executeAction(IAction action, UCSTaskMark taskMark) throws Exception {
        if (!(action instanceof ContactAction)) {
            return null;
        }
        GroupReqAction groupReqAction = ((ContactAction) action).getGroupReqAction();
        if (taskMark instanceof ContactsTaskMark && ((ContactsTaskMark) taskMark).getRequestBean() instanceof GetGroupsInfoRequest) {
            String json = groupReqAction.getGroupsInfoBlock((GetGroupsInfoRequest) ((ContactsTaskMark) taskMark).getRequestBean());
            // The anonymous TypeToken subclass keeps the List element type at runtime so that Gson
            // builds UCSGroupInfo objects; a null string yields a null list.
            List<UCSGroupInfo> result = new Gson().fromJson(json, new TypeToken<List<UCSGroupInfo>>() {
            }.getType());
            // The code is fixed at 200 with an empty message, whatever the list holds.
            GetGroupsInfoResponse response = new GetGroupsInfoResponse(200, "");
            response.setResult(result);
            return response;
        }
        return null;
    }
}
