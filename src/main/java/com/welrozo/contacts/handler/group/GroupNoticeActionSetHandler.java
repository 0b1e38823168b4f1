/*
 * Reads a group's notice settings. execute takes an Integer request bean from the task mark, calls
 * GroupReqAction.getGroupNoticeSets with it and returns the long result. doCallback wraps the code
 * and message in a GroupNoticeActionSetsResponse, with the parsed UCSGroupNoticeActionSetsResult
 * attached when present.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.GroupNoticeActionSetsResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupNoticeActionSetsResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GroupNoticeActionSetHandler extends BaseContactsHandler<GroupNoticeActionSetsResponse> {
    @Override
    public GroupNoticeActionSetsResponse doCallback(String result, int code, String msg) throws Exception {
        GroupNoticeActionSetsResponse response = new GroupNoticeActionSetsResponse(code, msg);
        if (null != result) {
            UCSGroupNoticeActionSetsResult groupResult = new Gson().fromJson(result, UCSGroupNoticeActionSetsResult.class);
            // A null parse result leaves the response with only the code and message.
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
            // The instanceof Integer test both rejects null beans and keeps the unboxing cast to
            // int from throwing.
            return groupReqAction.getGroupNoticeSets((int) ((ContactsTaskMark) taskMark).getRequestBean());
        }
        return 0;
    }
}
