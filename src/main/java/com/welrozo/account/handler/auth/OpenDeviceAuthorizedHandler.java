/*
 * Turns device authorization on through the auth course action and reads nothing from the task
 * mark. The void base builds the reply.
 */
package com.welrozo.account.handler.auth;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.handler.BaseVoidHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class OpenDeviceAuthorizedHandler extends BaseVoidHandler {

    @Override
    public long execute(AccountAction accountAction, UCSTaskMark ucsTaskMark) throws Exception {
        return accountAction.getAuthCourseAction().openDeviceAuthorized();
    }
}
