/*
 * Invites users into a group. execute sends the InviteUsersJoinGroupRequest from the task mark
 * through GroupReqAction.inviteUsersJoinGroup and returns its long value. doCallback wraps the
 * code and message in an InviteGroupsResponse, adding the UCSInviteGroupsResult decoded from the
 * result text when Gson yields one.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.InviteGroupsResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.InviteUsersJoinGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSInviteGroupsResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class InviteGroupsHandler extends BaseContactsHandler<InviteGroupsResponse> {
    @Override
    public InviteGroupsResponse doCallback(String result, int code, String msg) throws Exception {
        InviteGroupsResponse response = new InviteGroupsResponse(code, msg);
        // Null text means no parse and no result, and empty text parses to null with the same
        // outcome.
        if (null != result) {
            UCSInviteGroupsResult inviteGroupsResult = new Gson().fromJson(result, UCSInviteGroupsResult.class);
            if (null != inviteGroupsResult) {
                response.setResult(inviteGroupsResult);
            }
        }
        return response;
    }

    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        GroupReqAction groupReqAction = contactAction.getGroupReqAction();
        if (taskMark instanceof ContactsTaskMark && ((ContactsTaskMark) taskMark).getRequestBean() instanceof InviteUsersJoinGroupRequest) {
            // The InviteUsersJoinGroupRequest checked here differs from the
            // InviteUserJoinGroupRequest used by InviteUserJoinGroupHandler, and a bean of that
            // other type falls through to 0.
            return groupReqAction.inviteUsersJoinGroup((InviteUsersJoinGroupRequest) ((ContactsTaskMark) taskMark).getRequestBean());
        }
        return 0;
    }
}
