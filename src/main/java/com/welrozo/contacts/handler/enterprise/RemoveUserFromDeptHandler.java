/*
 * Removes a user from a department by handing the ContactsTaskMark's bean to removeUserFromDept
 * and returning the long it produces. The bean must be an AddUserToDeptRequest.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.AddUserToDeptRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class RemoveUserFromDeptHandler extends BaseResultHandler {
    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction enterpriseReqAction = contactAction.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
            // Only an AddUserToDeptRequest bean reaches removeUserFromDept; a null or other bean
            // type, or a different mark type, leads to 0.
            if (contactsTaskMark.getRequestBean() instanceof AddUserToDeptRequest) {
                return enterpriseReqAction.removeUserFromDept((AddUserToDeptRequest) contactsTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
