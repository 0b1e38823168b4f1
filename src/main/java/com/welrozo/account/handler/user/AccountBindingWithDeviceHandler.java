/*
 * Works like account binding, but calls accountBindingWithDevice on the user course action with
 * the account, verification code and identification code from an AccountBindingWithDeviceTaskMark.
 * Reply handling is inherited from BaseVoidHandler.
 */
package com.welrozo.account.handler.user;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.UserCourseAction;
import com.welrozo.account.handler.BaseVoidHandler;
import com.welrozo.account.task.mark.user.AccountBindingWithDeviceTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class AccountBindingWithDeviceHandler extends BaseVoidHandler {
    public AccountBindingWithDeviceHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        UserCourseAction userCourseAction = action.getUserCourseAction();
        // Any other mark type makes this cast throw ClassCastException.
        AccountBindingWithDeviceTaskMark taskMark = (AccountBindingWithDeviceTaskMark) mark;
        return userCourseAction.accountBindingWithDevice(taskMark.getAccount(), taskMark.getVerificationCode(), taskMark.getIdentificationCode());
    }
}
