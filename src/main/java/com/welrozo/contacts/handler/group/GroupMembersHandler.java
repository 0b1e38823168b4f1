/*
 * Lists the members of a group. execute hands the GetGroupMembersRequest from the task mark to
 * GroupReqAction.getGroupMembers and returns that call's long value. doCallback builds a
 * GroupMembersResponse from the code and message, adding the UCSGroupMembersResult decoded from
 * the result text.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.GroupMembersResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GetGroupMembersRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMembersResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GroupMembersHandler extends BaseContactsHandler<GroupMembersResponse> {
    @Override
    public GroupMembersResponse doCallback(String result, int code, String msg) throws Exception {
        GroupMembersResponse response = new GroupMembersResponse(code, msg);
        // Parsing is skipped only for null text; any other string goes to Gson, which throws on
        // malformed JSON.
        if (null != result) {
            UCSGroupMembersResult groupResult = new Gson().fromJson(result, UCSGroupMembersResult.class);
            if (null != groupResult) {
                response.setResult(groupResult);
            }
        }
        return response;
    }

    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        GroupReqAction groupReqAction = contactAction.getGroupReqAction();
        if (taskMark instanceof ContactsTaskMark && ((ContactsTaskMark) taskMark).getRequestBean() instanceof GetGroupMembersRequest) {
            return groupReqAction.getGroupMembers((GetGroupMembersRequest) ((ContactsTaskMark) taskMark).getRequestBean());
        }
        // Returned without calling GroupReqAction when the mark or its bean has another type.
        return 0;
    }
}
