/*
 * Asks the enterprise action whether an enterprise can be joined and returns its long result. Any
 * non-contacts mark gives 0.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class CanJoinEnterHandler extends BaseResultHandler {

    @Override
    public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
        EnterpriseReqAction enterpriseReqAction=action.getEnterpriseReqAction();
        // Only the mark's type is checked. No request bean is read, because canJoinEnter takes no
        // arguments.
        if(mark instanceof ContactsTaskMark){
            return enterpriseReqAction.canJoinEnter();
        }
        return 0;
    }
}
