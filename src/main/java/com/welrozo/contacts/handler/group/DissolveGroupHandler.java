/*
 * Sends a dissolve-group task to GroupReqAction.dissolveGroup when the ContactsTaskMark's bean is
 * an Integer, and returns that call's long.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class DissolveGroupHandler extends BaseResultHandler {

    @Override
    public long execute(ContactAction action,UCSTaskMark taskMark) throws Exception {

        GroupReqAction groupReqAction = action.getGroupReqAction();
        if(taskMark instanceof ContactsTaskMark) {

            ContactsTaskMark mark = (ContactsTaskMark) taskMark;
            // This is an exact type test: a Long or a String holding the same number is rejected.
            if(mark.getRequestBean() instanceof Integer) {
                return groupReqAction.dissolveGroup((Integer) (mark.getRequestBean()));
            }
        }
        // Zero is returned without calling dissolveGroup when either check fails.
        return  0;
    }
}
