/*
 * Passes an Integer request bean from the task mark to GroupReqAction.openGroupInvitation and
 * returns that call's long value; the class declares no doCallback.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class OpenGroupInvitationHandler extends BaseResultHandler {
    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        GroupReqAction groupReqAction = contactAction.getGroupReqAction();
        if (taskMark instanceof ContactsTaskMark && ((ContactsTaskMark) taskMark).getRequestBean() instanceof Integer) {
            // The instanceof Integer check rejects null and lets the int cast unbox without
            // throwing.
            return groupReqAction.openGroupInvitation((int) ((ContactsTaskMark) taskMark).getRequestBean());
        }
        return 0;
    }

}
