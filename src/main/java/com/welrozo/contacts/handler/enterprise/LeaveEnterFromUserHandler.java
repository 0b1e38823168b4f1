/*
 * Passes an Integer bean from a ContactsTaskMark to leaveEnterFromUser on the ContactAction's
 * enterprise request action and returns the resulting long.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class LeaveEnterFromUserHandler extends BaseResultHandler {
    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction enterpriseReqAction = contactAction.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
            // A null or non-Integer bean fails the instanceof test, so the method returns 0
            // without a request.
            if (contactsTaskMark.getRequestBean() instanceof Integer) {
                return enterpriseReqAction.leaveEnterFromUser((Integer) contactsTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
