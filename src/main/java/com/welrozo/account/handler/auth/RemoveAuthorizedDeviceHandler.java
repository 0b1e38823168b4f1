/*
 * Removes the authorized device whose id comes from a RemoveAuthorizedDeviceTaskMark, using the
 * auth course action. The void base builds the reply from the request id and reason.
 */
package com.welrozo.account.handler.auth;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.handler.BaseVoidHandler;
import com.welrozo.account.task.mark.auth.RemoveAuthorizedDeviceTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class RemoveAuthorizedDeviceHandler extends BaseVoidHandler {

    @Override
    public long execute(AccountAction accountAction, UCSTaskMark ucsTaskMark) throws Exception {
        RemoveAuthorizedDeviceTaskMark mark =  (RemoveAuthorizedDeviceTaskMark) ucsTaskMark;
        return accountAction.getAuthCourseAction().removeAuthorizedDevice(mark.getDeviceId());
    }
}
