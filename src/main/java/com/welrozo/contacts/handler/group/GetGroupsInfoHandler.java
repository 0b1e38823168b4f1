/*
 * Handles group-info requests in two halves. execute sends the GetGroupsInfoRequest held by the
 * task mark through GroupReqAction and returns that call's long value. doCallback turns the
 * returned JSON text, code and message into a GetGroupsInfoResponse, and the two methods share no
 * fields.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.GetGroupsInfoResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GetGroupsInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.List;

public class GetGroupsInfoHandler extends BaseContactsHandler<GetGroupsInfoResponse> {
    @Override
    public GetGroupsInfoResponse doCallback(String result, int code, String msg) throws Exception {
        GetGroupsInfoResponse response = new GetGroupsInfoResponse(code, msg);
        // An empty or null string skips parsing, so the response then carries only the code and
        // message.
        if (!SDTextUtil.isEmpty(result)) {
            List<UCSGroupInfo> groupsResult = new Gson().fromJson(result, new TypeToken<List<UCSGroupInfo>>() {
            }.getType());
            // An empty parsed list is not stored, which leaves the result unset rather than
            // holding an empty list.
            if (!SDTextUtil.isEmptyList(groupsResult)) {
                response.setResult(groupsResult);
            }
        }
        return response;
    }

    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        GroupReqAction groupReqAction = contactAction.getGroupReqAction();
        if (taskMark instanceof ContactsTaskMark && ((ContactsTaskMark) taskMark).getRequestBean() instanceof GetGroupsInfoRequest) {
            return groupReqAction.getGroupsInfo((GetGroupsInfoRequest) ((ContactsTaskMark) taskMark).getRequestBean());
        }
        // Zero is returned without calling GroupReqAction when the mark is not a ContactsTaskMark
        // or its request bean has another type, including null.
        return 0;
    }
}
