/*
 * Forwards a cancel-manager task to GroupReqAction.cancelManager when the ContactsTaskMark's bean
 * is a GroupIdAUserIDRequest, and returns the long result unchanged.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GroupIdAUserIDRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class CancelManagerHandler extends BaseResultHandler {

    @Override
    public long execute(ContactAction action,UCSTaskMark taskMark) throws Exception {

        GroupReqAction groupReqAction = action.getGroupReqAction();
        if(taskMark instanceof ContactsTaskMark) {

            ContactsTaskMark mark = (ContactsTaskMark) taskMark;
            // A null bean fails instanceof, so the cast below never receives null.
            if(mark.getRequestBean() instanceof GroupIdAUserIDRequest) {
                return groupReqAction.cancelManager((GroupIdAUserIDRequest) (mark.getRequestBean()));
            }
        }
        // Fallback for any other mark or bean; cancelManager is not called.
        return  0;
    }
}
