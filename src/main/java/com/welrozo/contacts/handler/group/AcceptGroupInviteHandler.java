/*
 * Passes an accept-group-invite task to GroupReqAction.acceptGroupInviteUser, taking the request
 * from the ContactsTaskMark's bean and returning the action's long result unchanged.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.AcceptGroupInviteUserRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class AcceptGroupInviteHandler extends BaseResultHandler {

    @Override
    public long execute(ContactAction action,UCSTaskMark taskMark) throws Exception {

        // Called before any check, so a null action throws even for marks that would be skipped.
        GroupReqAction groupReqAction = action.getGroupReqAction();
        if(taskMark instanceof ContactsTaskMark) {

            ContactsTaskMark mark = (ContactsTaskMark) taskMark;
            if(mark.getRequestBean() instanceof AcceptGroupInviteUserRequest) {
                return groupReqAction.acceptGroupInviteUser((AcceptGroupInviteUserRequest) (mark.getRequestBean()));
            }
        }
        // No action call happens when the mark or its bean has the wrong type, or when the bean is
        // null.
        return  0;
    }
}
