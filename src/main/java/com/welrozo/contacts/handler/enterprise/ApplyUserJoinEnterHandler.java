/*
 * Forwards an ApplyUserJoinEnterRequest carried by a contacts task mark to
 * EnterpriseReqAction.applyUserJoinEnter and returns the long it yields. It returns 0 when the
 * mark or bean type does not match. The reply goes through BaseResultHandler.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.ApplyUserJoinEnterRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class ApplyUserJoinEnterHandler extends BaseResultHandler {

    @Override
    public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
        EnterpriseReqAction enterpriseReqAction=action.getEnterpriseReqAction();
        if(mark instanceof ContactsTaskMark){
            ContactsTaskMark contactsTaskMark= (ContactsTaskMark) mark;
            // A null request bean fails this test, so the handler returns 0 rather than sending an
            // empty apply request.
            if(contactsTaskMark.getRequestBean() instanceof ApplyUserJoinEnterRequest){
                return enterpriseReqAction.applyUserJoinEnter(
                        (ApplyUserJoinEnterRequest)contactsTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
