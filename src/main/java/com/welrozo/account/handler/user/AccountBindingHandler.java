/*
 * Binds an account by passing the account, verification code and identification code from an
 * AccountBindingTaskMark to the user course action; the callback side comes from BaseVoidHandler.
 */
package com.welrozo.account.handler.user;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.UserCourseAction;
import com.welrozo.account.handler.BaseVoidHandler;
import com.welrozo.account.task.mark.user.AccountBindingTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class AccountBindingHandler extends BaseVoidHandler {
    public AccountBindingHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        UserCourseAction userCourseAction = action.getUserCourseAction();
        AccountBindingTaskMark taskMark = (AccountBindingTaskMark) mark;
        // The argument order is account, verification code, identification code, which differs
        // from the verification-code check calls, where the identification code comes before the
        // verification code.
        return userCourseAction.accountBinding(taskMark.getAccount(), taskMark.getVerificationCode(), taskMark.getIdentificationCode());
    }
}
