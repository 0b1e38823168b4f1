/*
 * Forwards an InviteUserJoinEnterRequest taken from a ContactsTaskMark to the enterprise request
 * action's inviteUserJoinEnter and returns the long value it gives back.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.InviteUserJoinEnterRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class InviteUserJoinEnterHandler extends BaseResultHandler {
    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction enterpriseReqAction = contactAction.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
            // A mark of another type, or a bean that is null or not an InviteUserJoinEnterRequest,
            // skips the call and makes execute return 0.
            if (contactsTaskMark.getRequestBean() instanceof InviteUserJoinEnterRequest) {
                return enterpriseReqAction.inviteUserJoinEnter((InviteUserJoinEnterRequest) contactsTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
