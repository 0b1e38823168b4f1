/*
 * Calls logout on the auth course action and returns its long result. The reply has no payload, so
 * the void base builds it from the request id and reason.
 */
package com.welrozo.account.handler.auth;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.AuthCourseAction;
import com.welrozo.account.handler.BaseVoidHandler;
import com.welrozo.account.task.mark.auth.LogoutTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class LogoutHandler extends BaseVoidHandler {

    @Override
    public long execute(AccountAction accountAction, UCSTaskMark ucsTaskMark) throws Exception {
        AuthCourseAction action = accountAction.getAuthCourseAction();
        LogoutTaskMark mark = (LogoutTaskMark) ucsTaskMark;
        return action.logout();
    }
}
