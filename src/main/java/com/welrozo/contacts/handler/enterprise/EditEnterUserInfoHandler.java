/*
 * Forwards an EditEnterUserInfoRequest from a contacts task mark to
 * EnterpriseReqAction.editEnterUserInfo and returns the long it yields. It returns 0 for any other
 * mark or bean, and BaseResultHandler handles the reply.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EditEnterUserInfoRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class EditEnterUserInfoHandler extends BaseResultHandler {

    @Override
    public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
        EnterpriseReqAction enterpriseReqAction=action.getEnterpriseReqAction();
        if(mark instanceof ContactsTaskMark){
            ContactsTaskMark contactsTaskMark= (ContactsTaskMark) mark;
            // Both checks must pass before the cast. Otherwise the method returns 0 without
            // contacting the action.
            if(contactsTaskMark.getRequestBean() instanceof EditEnterUserInfoRequest){
                return enterpriseReqAction.editEnterUserInfo((EditEnterUserInfoRequest)contactsTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
