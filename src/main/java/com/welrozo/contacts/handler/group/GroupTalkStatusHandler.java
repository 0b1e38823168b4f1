/*
 * Gets a user's talk status in a group. execute forwards the GetUserTalkStatusGroupRequest from
 * the task mark to GroupReqAction.getUserTalkStatusGroup and returns the long it gives. doCallback
 * builds a GroupTalkStatusResponse from the code and message plus the UCSGroupTalkStatusResult
 * parsed from the result text.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.GroupTalkStatusResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GetUserTalkStatusGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupTalkStatusResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GroupTalkStatusHandler extends BaseContactsHandler<GroupTalkStatusResponse> {
    @Override
    public GroupTalkStatusResponse doCallback(String result, int code, String msg) throws Exception {
        GroupTalkStatusResponse response = new GroupTalkStatusResponse(code, msg);
        // Only null text is skipped. An empty string reaches Gson and yields null, and malformed
        // JSON throws out of doCallback.
        if (null != result) {
            UCSGroupTalkStatusResult groupResult = new Gson().fromJson(result, UCSGroupTalkStatusResult.class);
            if (null != groupResult) {
                response.setResult(groupResult);
            }
        }
        return response;
    }

    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        GroupReqAction groupReqAction = contactAction.getGroupReqAction();
        if (taskMark instanceof ContactsTaskMark && ((ContactsTaskMark) taskMark).getRequestBean() instanceof GetUserTalkStatusGroupRequest) {
            return groupReqAction.getUserTalkStatusGroup((GetUserTalkStatusGroupRequest) ((ContactsTaskMark) taskMark).getRequestBean());
        }
        // Zero is returned when the mark or its bean does not match, and GroupReqAction is not
        // called.
        return 0;
    }
}
