/*
 * Resets a password by passing the account, commit key, user id and password from a
 * ResetPwdTaskMark to the user course action; reply handling is inherited from BaseVoidHandler.
 */
package com.welrozo.account.handler.user;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.UserCourseAction;
import com.welrozo.account.handler.BaseVoidHandler;
import com.welrozo.account.task.mark.user.ResetPwdTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class ResetPwdHandler extends BaseVoidHandler {
    public ResetPwdHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        UserCourseAction userCourseAction = action.getUserCourseAction();
        // Any other mark type makes this cast throw ClassCastException.
        ResetPwdTaskMark taskMark = (ResetPwdTaskMark) mark;
        return userCourseAction.resetPwd(taskMark.getAccount(), taskMark.getCommitKey(), taskMark.getUserId(), taskMark.getPassword());
    }
}
