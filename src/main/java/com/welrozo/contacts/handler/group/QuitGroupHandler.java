/*
 * Forwards the Integer request bean from the task mark to GroupReqAction.quitGroup and returns
 * that call's long value.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class QuitGroupHandler extends BaseResultHandler {
    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        GroupReqAction groupReqAction = contactAction.getGroupReqAction();
        if (taskMark instanceof ContactsTaskMark && ((ContactsTaskMark) taskMark).getRequestBean() instanceof Integer) {
            return groupReqAction.quitGroup((int) ((ContactsTaskMark) taskMark).getRequestBean());
        }
        // A mark that is not a ContactsTaskMark, or a bean that is not an Integer (including
        // null), returns 0 with no call.
        return 0;
    }

}
