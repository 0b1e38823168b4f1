/*
 * Hands the RefuseUserJoinRequest stored on a ContactsTaskMark to refuseUserJoin on the
 * ContactAction's enterprise request action and returns the long it yields.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.RefuseUserJoinRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class RefuseUserJoinHandler extends BaseResultHandler {
    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction enterpriseReqAction = contactAction.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
            // A mark of another type, or a null or differently typed bean, skips the call so
            // execute returns 0.
            if (contactsTaskMark.getRequestBean() instanceof RefuseUserJoinRequest) {
                return enterpriseReqAction.refuseUserJoin((RefuseUserJoinRequest) contactsTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
