/*
 * Queries a group's conversation permission. execute passes an Integer request bean from the task
 * mark to GroupReqAction and returns its long value. doCallback builds a
 * GroupConversationPermissionResponse from the code and message, attaching the parsed
 * UCSGroupConversationPermissionResult when there is one.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.GroupConversationPermissionResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupConversationPermissionResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GroupConversationPermissionHandler extends BaseContactsHandler<GroupConversationPermissionResponse> {
    @Override
    public GroupConversationPermissionResponse doCallback(String result, int code, String msg) throws Exception {
        GroupConversationPermissionResponse response = new GroupConversationPermissionResponse(code, msg);
        // Only null is screened here; an empty string still reaches Gson, which then yields null
        // and leaves the result unset.
        if (null != result) {
            UCSGroupConversationPermissionResult groupResult = new Gson().fromJson(result, UCSGroupConversationPermissionResult.class);
            if (null != groupResult) {
                response.setResult(groupResult);
            }
        }
        return response;
    }

    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        GroupReqAction groupReqAction = contactAction.getGroupReqAction();
        if (taskMark instanceof ContactsTaskMark && ((ContactsTaskMark) taskMark).getRequestBean() instanceof Integer) {
            // The cast to int unboxes the Integer, and the instanceof check guarantees it is
            // non-null.
            return groupReqAction.getGroupConversationPermission((int) ((ContactsTaskMark) taskMark).getRequestBean());
        }
        return 0;
    }
}
