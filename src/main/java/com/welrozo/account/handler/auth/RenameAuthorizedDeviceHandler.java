/*
 * Renames an authorized device, sending the device id and new alias from the mark to the auth
 * course action. The reply has no payload, so the void base builds it from the request id and
 * reason.
 */
package com.welrozo.account.handler.auth;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.AuthCourseAction;
import com.welrozo.account.handler.BaseVoidHandler;
import com.welrozo.account.task.mark.auth.RenameAuthorizedDeviceTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class RenameAuthorizedDeviceHandler extends BaseVoidHandler {

    @Override
    public long execute(AccountAction accountAction, UCSTaskMark ucsTaskMark) throws Exception {
        AuthCourseAction action = accountAction.getAuthCourseAction();
        RenameAuthorizedDeviceTaskMark mark = (RenameAuthorizedDeviceTaskMark) ucsTaskMark;
        return action.renameAuthorizedDevice(mark.getDeviceId(), mark.getDeviceAlias());
    }
}
