/*
 * Sends enterprise info edits to EnterpriseReqAction.editEnterInfo and returns its long. The
 * request bean is a UCSEnterInfo taken from the response package. Mismatched input yields 0.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfo;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class EditEnterInfoHandler extends BaseResultHandler {

    @Override
    public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
        EnterpriseReqAction enterpriseReqAction=action.getEnterpriseReqAction();
        if(mark instanceof ContactsTaskMark){
            ContactsTaskMark contactsTaskMark= (ContactsTaskMark) mark;
            // The edit goes out only when the mark's bean is a UCSEnterInfo. A null bean returns
            // 0.
            if(contactsTaskMark.getRequestBean() instanceof UCSEnterInfo){
                return enterpriseReqAction.editEnterInfo((UCSEnterInfo)contactsTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
