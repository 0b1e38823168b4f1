/*
 * Forwards a cancel-reminder task whose bean is a boxed Integer to GroupReqAction.cancelReminder
 * and returns that call's long.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class CancelReminderHandler extends BaseResultHandler {

    @Override
    public long execute(ContactAction action,UCSTaskMark taskMark) throws Exception {

        GroupReqAction groupReqAction = action.getGroupReqAction();
        if(taskMark instanceof ContactsTaskMark) {

            ContactsTaskMark mark = (ContactsTaskMark) taskMark;
            // Only Integer passes; a null bean fails this check, so the cast below never yields
            // null.
            if(mark.getRequestBean() instanceof Integer) {
                return groupReqAction.cancelReminder((Integer) (mark.getRequestBean()));
            }
        }
        // Returned whenever the mark or bean type does not match.
        return  0;
    }
}
