/*
 * Calls kickoutDevice on the auth course action with the device type from a KickoutDeviceTaskMark.
 * The void base builds the reply from the request id and reason.
 */
package com.welrozo.account.handler.auth;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.handler.BaseVoidHandler;
import com.welrozo.account.task.mark.auth.KickoutDeviceTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class KickoutDeviceHandler extends BaseVoidHandler {

    @Override
    public long execute(AccountAction accountAction, UCSTaskMark ucsTaskMark) throws Exception {
        KickoutDeviceTaskMark mark = (KickoutDeviceTaskMark) ucsTaskMark;
        return accountAction.getAuthCourseAction().kickoutDevice(mark.getDeviceType());
    }
}
