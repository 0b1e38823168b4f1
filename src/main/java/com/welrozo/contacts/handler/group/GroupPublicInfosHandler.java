/*
 * Fetches public info for several groups. execute sends the GetGroupsMembersRequest held by the
 * task mark to GroupReqAction.getGroupPublicInfos and returns that call's long value. doCallback
 * decodes the JSON text into a UCSGroupPublicInfosResult and places it in a
 * GroupPublicInfosResponse with the code and message.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.GroupPublicInfosResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GetGroupsMembersRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupPublicInfosResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GroupPublicInfosHandler extends BaseContactsHandler<GroupPublicInfosResponse> {
    @Override
    public GroupPublicInfosResponse doCallback(String result, int code, String msg) throws Exception {
        GroupPublicInfosResponse response = new GroupPublicInfosResponse(code, msg);
        if (null != result) {
            UCSGroupPublicInfosResult groupResult = new Gson().fromJson(result, UCSGroupPublicInfosResult.class);
            // The result is set only for a non-null parse, so empty text leaves it unset.
            if (null != groupResult) {
                response.setResult(groupResult);
            }
        }
        return response;
    }

    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        GroupReqAction groupReqAction = contactAction.getGroupReqAction();
        // The request bean type checked here is GetGroupsMembersRequest, the same one
        // GroupsMembersHandler accepts. A bean of any other type returns 0 without a call.
        if (taskMark instanceof ContactsTaskMark && ((ContactsTaskMark) taskMark).getRequestBean() instanceof GetGroupsMembersRequest) {
            return groupReqAction.getGroupPublicInfos((GetGroupsMembersRequest) ((ContactsTaskMark) taskMark).getRequestBean());
        }
        return 0;
    }
}
