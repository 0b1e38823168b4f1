/*
 * Asks the auth course action to turn device authorization off and returns its long result. The
 * void base reduces the reply to the request id and reason.
 */
package com.welrozo.account.handler.auth;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.AuthCourseAction;
import com.welrozo.account.handler.BaseVoidHandler;
import com.welrozo.account.task.mark.auth.CloseDeviceAuthorizedTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class CloseDeviceAuthorizedHandler extends BaseVoidHandler {

    @Override
    public long execute(AccountAction accountAction, UCSTaskMark ucsTaskMark) throws Exception {
        AuthCourseAction action = accountAction.getAuthCourseAction();
        CloseDeviceAuthorizedTaskMark mark = (CloseDeviceAuthorizedTaskMark) ucsTaskMark;
        return action.closeDeviceAuthorized();
    }
}
