/*
 * Logs in through device binding, passing the user id, identification code, verification code and
 * status from the mark to the auth course action. The inherited login callback parses the reply
 * and maps its code.
 */
package com.welrozo.account.handler.auth;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.AuthCourseAction;
import com.welrozo.account.task.mark.auth.LoginWithDeviceBindingTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class LoginWithDeviceBindingHandler extends BaseLoginHandler {

    @Override
    public long execute(AccountAction accountAction, UCSTaskMark ucsTaskMark) throws Exception {
        AuthCourseAction action = accountAction.getAuthCourseAction();
        LoginWithDeviceBindingTaskMark mark = (LoginWithDeviceBindingTaskMark) ucsTaskMark;
        return action.loginWithDeviceBinding(mark.getUserId(), mark.getIdentificationCode(), mark.getVerificationCode(),
                mark.getStatus());
    }
}
