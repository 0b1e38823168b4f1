/*
 * Asks the enterprise request action to take a user out of an enterprise via leaveEnterFromEnter.
 * It uses the EnterIdAndUserIdRequest carried by a ContactsTaskMark and returns the long that call
 * gives back.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndUserIdRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class LeaveEnterFromEnterHandler extends BaseResultHandler {
    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction enterpriseReqAction = contactAction.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
            // Any other mark type, or a null or differently typed bean, skips the call and yields
            // 0.
            if (contactsTaskMark.getRequestBean() instanceof EnterIdAndUserIdRequest) {
                return enterpriseReqAction.leaveEnterFromEnter((EnterIdAndUserIdRequest) contactsTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
