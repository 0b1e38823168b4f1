/*
 * Sends a department edit to EnterpriseReqAction.editDepartment and returns its long. The edit
 * uses the same AddDepartmentRequest bean type as department creation, and BaseResultHandler
 * handles the reply.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.AddDepartmentRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class EditDepartmentHandler extends BaseResultHandler {

    @Override
    public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
        EnterpriseReqAction enterpriseReqAction=action.getEnterpriseReqAction();
        if(mark instanceof ContactsTaskMark){
            ContactsTaskMark contactsTaskMark= (ContactsTaskMark) mark;
            // The bean must be an AddDepartmentRequest. Any other type, or null, leads to return
            // 0.
            if(contactsTaskMark.getRequestBean() instanceof AddDepartmentRequest){
                return enterpriseReqAction.editDepartment((AddDepartmentRequest)contactsTaskMark.getRequestBean());
            }
        }
        return 0;

    }
}
