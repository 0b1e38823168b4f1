/*
 * Forwards an edit-group-synopsis task to GroupReqAction.editGroupSynopsis when the
 * ContactsTaskMark's bean is an EditGroupSynopsisRequest, and passes back that call's long result.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.EditGroupSynopsisRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class EditGroupSynopsisHandler extends BaseResultHandler {

    @Override
    public long execute(ContactAction action,UCSTaskMark taskMark) throws Exception {

        // Read before the checks, so a null action throws even for marks that are skipped.
        GroupReqAction groupReqAction = action.getGroupReqAction();
        if(taskMark instanceof ContactsTaskMark) {

            ContactsTaskMark mark = (ContactsTaskMark) taskMark;
            if(mark.getRequestBean() instanceof EditGroupSynopsisRequest) {
                return groupReqAction.editGroupSynopsis((EditGroupSynopsisRequest) (mark.getRequestBean()));
            }
        }
        // Returned when the mark or bean type does not match; no action call is made.
        return  0;
    }
}
