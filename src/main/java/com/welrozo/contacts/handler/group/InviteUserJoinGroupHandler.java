/*
 * Sends a single invite-user request. execute forwards the InviteUserJoinGroupRequest from the
 * task mark to GroupReqAction.inviteUserJoinGroup and returns its long value; the class declares
 * no doCallback of its own.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.InviteUserJoinGroupRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class InviteUserJoinGroupHandler extends BaseResultHandler {
    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        GroupReqAction groupReqAction = contactAction.getGroupReqAction();
        if (taskMark instanceof ContactsTaskMark && ((ContactsTaskMark) taskMark).getRequestBean() instanceof InviteUserJoinGroupRequest) {
            return groupReqAction.inviteUserJoinGroup((InviteUserJoinGroupRequest) ((ContactsTaskMark) taskMark).getRequestBean());
        }
        // Zero is returned when the mark or its bean does not match, without calling
        // GroupReqAction.
        return 0;
    }

}
