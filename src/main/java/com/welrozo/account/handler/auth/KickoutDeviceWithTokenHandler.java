/*
 * Calls kickoutDeviceWithToken on the auth course action with the device id from a
 * KickoutDeviceWithTokenTaskMark. The void base builds the reply from the request id and reason.
 */
package com.welrozo.account.handler.auth;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.handler.BaseVoidHandler;
import com.welrozo.account.task.mark.auth.KickoutDeviceWithTokenTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class KickoutDeviceWithTokenHandler extends BaseVoidHandler {

    @Override
    public long execute(AccountAction accountAction, UCSTaskMark ucsTaskMark) throws Exception {
        KickoutDeviceWithTokenTaskMark mark = (KickoutDeviceWithTokenTaskMark) ucsTaskMark;
        return accountAction.getAuthCourseAction().kickoutDeviceWithToken(mark.getDeviceId());
    }
}
