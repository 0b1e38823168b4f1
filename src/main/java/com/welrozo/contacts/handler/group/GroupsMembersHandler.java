/*
 * Lists members across several groups. execute passes the GetGroupsMembersRequest held by the task
 * mark to GroupReqAction.getGroupsMembers and returns that call's long value. doCallback parses
 * the result text into a UCSGroupsMembersResult, attached to a GroupsMembersResponse built from
 * the code and message.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.GroupsMembersResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GetGroupsMembersRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupsMembersResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GroupsMembersHandler extends BaseContactsHandler<GroupsMembersResponse> {
    @Override
    public GroupsMembersResponse doCallback(String result, int code, String msg) throws Exception {
        GroupsMembersResponse response = new GroupsMembersResponse(code, msg);
        if (null != result) {
            // Gson maps the whole text onto one UCSGroupsMembersResult object rather than a list,
            // unlike the TypeToken parsing in GetGroupsMembersInfoHandler.
            UCSGroupsMembersResult groupResult = new Gson().fromJson(result, UCSGroupsMembersResult.class);
            if (null != groupResult) {
                response.setResult(groupResult);
            }
        }
        return response;
    }

    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        GroupReqAction groupReqAction = contactAction.getGroupReqAction();
        if (taskMark instanceof ContactsTaskMark && ((ContactsTaskMark) taskMark).getRequestBean() instanceof GetGroupsMembersRequest) {
            return groupReqAction.getGroupsMembers((GetGroupsMembersRequest) ((ContactsTaskMark) taskMark).getRequestBean());
        }
        // Returned when the mark is not a ContactsTaskMark or its bean has another type.
        return 0;
    }
}
