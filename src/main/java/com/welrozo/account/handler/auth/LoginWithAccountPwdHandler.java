/*
 * Logs in with the account and password from the task mark and keeps the account so the callback
 * can attach it to the parsed result. execute must run before doCallback on the same instance,
 * because the account is held in a field between the two calls.
 */
package com.welrozo.account.handler.auth;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.AuthCourseAction;
import com.welrozo.account.bean.auth.LoginResponse;
import com.welrozo.account.task.mark.auth.LoginWithAccountPwdTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class LoginWithAccountPwdHandler extends BaseLoginHandler {

    /**
     * Set in execute and read in doCallback; it is still null if the callback runs first.
     */
    private String mloginAccount;

    @Override
    public long execute(AccountAction accountAction, UCSTaskMark ucsTaskMark) throws Exception {
        AuthCourseAction action = accountAction.getAuthCourseAction();
        LoginWithAccountPwdTaskMark mark = (LoginWithAccountPwdTaskMark) ucsTaskMark;
        mloginAccount = mark.getAccount();
        return action.loginWithAccountPwd(mark.getAccount(), mark.getPassword(), mark.getStatus());
    }

    @Override
    public LoginResponse doCallback(String resultData, int requestId, String reason) throws Exception {
        LoginResponse response = super.doCallback(resultData, requestId, reason);
        // No account is attached when the reply has no result object, e.g. an empty body that was
        // parsed into an empty response.
        if (response != null && response.getResult() != null) {
            response.getResult().setAccountPwdLoginAccount(mloginAccount);
        }
        return response;
    }
}
