/*
 * Hands an accept-user-apply-group task to GroupReqAction.acceptUserApplyGroup, using the
 * AcceptUserApplyGroupRequest stored as the ContactsTaskMark's bean and passing back the long it
 * returns.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.AcceptUserApplyGroupRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class AccesptUserApplyGroupHandler extends BaseResultHandler {

    @Override
    public long execute(ContactAction action,UCSTaskMark taskMark) throws Exception {

        GroupReqAction groupReqAction = action.getGroupReqAction();
        if(taskMark instanceof ContactsTaskMark) {

            ContactsTaskMark mark = (ContactsTaskMark) taskMark;
            // instanceof is false for null, so a missing bean falls through to 0 rather than
            // reaching the action.
            if(mark.getRequestBean() instanceof AcceptUserApplyGroupRequest) {
                return groupReqAction.acceptUserApplyGroup((AcceptUserApplyGroupRequest) (mark.getRequestBean()));
            }
        }
        // Fallback for any other mark or bean type; the action is not invoked.
        return  0;
    }
}
