/*
 * Invites several users into an enterprise through BaseContactsHandler's two-step flow. execute
 * sends the InviteUsersJoinEnterRequest found on the ContactsTaskMark via inviteUsersJoinEnter and
 * returns its long value. doCallback parses the later JSON reply into a
 * UCSInviteUsersJoinEnterResult inside an InviteUsersJoinEnterResponse.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.InviteUsersJoinEnterResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.InviteUsersJoinEnterRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSInviteUsersJoinEnterResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class InviteUsersJoinEnterHandler extends BaseContactsHandler<InviteUsersJoinEnterResponse> {

    @Override
    public InviteUsersJoinEnterResponse doCallback(String result, int resultCode, String countInVisibleUsers) throws Exception {
        InviteUsersJoinEnterResponse response = new InviteUsersJoinEnterResponse(resultCode, countInVisibleUsers);
        if (!SDTextUtil.isEmpty(result)) {
            UCSInviteUsersJoinEnterResult inviteUsersResult = new Gson().fromJson(result, UCSInviteUsersJoinEnterResult.class);
            if (inviteUsersResult != null) {
                response.setResult(inviteUsersResult);
            }
        }
        return response;
    }

    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction enterpriseReqAction = contactAction.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
            // Without a matching bean no request goes out and 0 is returned.
            if (contactsTaskMark.getRequestBean() instanceof InviteUsersJoinEnterRequest) {
                return enterpriseReqAction.inviteUsersJoinEnter((InviteUsersJoinEnterRequest) contactsTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
