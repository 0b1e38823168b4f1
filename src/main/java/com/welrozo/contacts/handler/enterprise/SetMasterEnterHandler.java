/*
 * Passes an Integer bean from a ContactsTaskMark to setMasterEnter on the ContactAction's
 * enterprise request action and returns that call's long result.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class SetMasterEnterHandler extends BaseResultHandler {
    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction enterpriseReqAction = contactAction.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
            // A null or non-Integer bean fails this check, so execute returns 0 and no request is
            // made.
            if (contactsTaskMark.getRequestBean() instanceof Integer) {
                return enterpriseReqAction.setMasterEnter((Integer) contactsTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
