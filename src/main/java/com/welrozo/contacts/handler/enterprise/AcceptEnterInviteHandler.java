/*
 * Sends an accept-enterprise-invite request to the enterprise request action and returns the long
 * that call gives back. It returns 0 when the task mark does not carry an
 * AcceptEnterInviteRequest. Reply handling is left to BaseResultHandler.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.AcceptEnterInviteRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class AcceptEnterInviteHandler extends BaseResultHandler {

    @Override
    public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
        // The enterprise action is fetched before any type check, so a null action throws a
        // NullPointerException even when the mark would later be rejected.
        EnterpriseReqAction enterpriseReqAction=action.getEnterpriseReqAction();
        if(mark instanceof ContactsTaskMark){
            ContactsTaskMark contactsTaskMark= (ContactsTaskMark) mark;
            if(contactsTaskMark.getRequestBean() instanceof AcceptEnterInviteRequest){
                return enterpriseReqAction.acceptEnterInvite((AcceptEnterInviteRequest) contactsTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
