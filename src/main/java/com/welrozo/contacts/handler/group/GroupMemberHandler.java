/*
 * Looks up one member of a group. execute forwards the GroupIdAUserIDRequest held by the task mark
 * to GroupReqAction.getGroupMember and returns that call's value. doCallback wraps the code and
 * message in a GroupMemberResponse and adds the UCSGroupMemberResult parsed from the JSON text.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.GroupMemberResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GroupIdAUserIDRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMemberResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GroupMemberHandler extends BaseContactsHandler<GroupMemberResponse> {
    @Override
    public GroupMemberResponse doCallback(String result, int code, String msg) throws Exception {
        GroupMemberResponse response = new GroupMemberResponse(code, msg);
        if (null != result) {
            UCSGroupMemberResult groupResult = new Gson().fromJson(result, UCSGroupMemberResult.class);
            // The result stays unset when Gson produces null, for example from empty text.
            if (null != groupResult) {
                response.setResult(groupResult);
            }
        }
        return response;
    }

    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        GroupReqAction groupReqAction = contactAction.getGroupReqAction();
        if (taskMark instanceof ContactsTaskMark && ((ContactsTaskMark) taskMark).getRequestBean() instanceof GroupIdAUserIDRequest) {
            return groupReqAction.getGroupMember((GroupIdAUserIDRequest) ((ContactsTaskMark) taskMark).getRequestBean());
        }
        // Zero signals that the mark or its request bean did not match, so no GroupReqAction call
        // was made.
        return 0;
    }
}
