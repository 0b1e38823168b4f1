/*
 * Removes a department by passing the EnterIdAndDeptIdRequest from a ContactsTaskMark to
 * removeDepartment on the ContactAction's enterprise request action, returning the long that call
 * produces.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndDeptIdRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class RemoveDepartmentHandler extends BaseResultHandler {
    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction enterpriseReqAction = contactAction.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
            // Without a ContactsTaskMark holding an EnterIdAndDeptIdRequest, nothing is sent and
            // the method falls through to return 0.
            if (contactsTaskMark.getRequestBean() instanceof EnterIdAndDeptIdRequest) {
                return enterpriseReqAction.removeDepartment((EnterIdAndDeptIdRequest) contactsTaskMark.getRequestBean());
            }
        }
        return 0;
    }

}
