/*
 * Starts authentication on the auth course action with the user id, token, private key and status
 * taken from the task mark. The inherited login callback turns the reply into a LoginResponse.
 */
package com.welrozo.account.handler.auth;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.task.mark.auth.AuthenticationTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class AuthenticationHandler extends BaseLoginHandler {

    @Override
    public long execute(AccountAction accountAction, UCSTaskMark ucsTaskMark) throws Exception {
        // The mark must be an AuthenticationTaskMark, or the cast throws ClassCastException.
        AuthenticationTaskMark mark = (AuthenticationTaskMark) ucsTaskMark;
        return accountAction.getAuthCourseAction().authentication(mark.getUserId(), mark.getToken(), mark.getPrivateKey(),
                mark.getStatus());
    }
}
