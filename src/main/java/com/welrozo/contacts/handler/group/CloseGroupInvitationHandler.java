/*
 * Passes a close-group-invitation task, whose bean is an Integer, to
 * GroupReqAction.closeGroupInvitation and returns its long result.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class CloseGroupInvitationHandler extends BaseResultHandler {

    @Override
    public long execute(ContactAction action,UCSTaskMark taskMark) throws Exception {

        // Read before the checks, so action must be non-null on every path.
        GroupReqAction groupReqAction = action.getGroupReqAction();
        if(taskMark instanceof ContactsTaskMark) {

            ContactsTaskMark mark = (ContactsTaskMark) taskMark;
            // Any non-Integer bean, including a Long with the same value, fails here and ends in
            // the 0 return.
            if(mark.getRequestBean() instanceof Integer) {
                return groupReqAction.closeGroupInvitation((Integer) (mark.getRequestBean()));
            }
        }
        return  0;
    }
}
