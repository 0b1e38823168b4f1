/*
 * Hands the RefuseEnterInviteRequest stored on a ContactsTaskMark to refuseEnterInvite on the
 * ContactAction's enterprise request action and returns the long it yields.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.RefuseEnterInviteRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class RefuseEnterInviteHandler extends BaseResultHandler {
    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction enterpriseReqAction = contactAction.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
            // If the mark is not a ContactsTaskMark or its bean is null or of another type, no
            // call is made and 0 is returned.
            if (contactsTaskMark.getRequestBean() instanceof RefuseEnterInviteRequest) {
                return enterpriseReqAction.refuseEnterInvite((RefuseEnterInviteRequest) contactsTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
