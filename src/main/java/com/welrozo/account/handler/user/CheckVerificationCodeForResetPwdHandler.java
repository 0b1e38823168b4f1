/*
 * Checks a password-reset verification code through the user course action and parses the reply
 * into a CheckVerificationResponse, the same response type used for the registration check. The
 * account, identification code and verification code come from a
 * CheckVerificationCodeForResetPwdTaskMark.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.UserCourseAction;
import com.welrozo.account.bean.user.CheckVerificationResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.user.CheckVerificationCodeForResetPwdTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class CheckVerificationCodeForResetPwdHandler extends AAccountCallbcakReqIdAsyncTaskHandler<CheckVerificationResponse> {
    public CheckVerificationCodeForResetPwdHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        UserCourseAction userCourseAction = action.getUserCourseAction();
        CheckVerificationCodeForResetPwdTaskMark taskMark = (CheckVerificationCodeForResetPwdTaskMark) mark;
        // The parameter order is account, identification code, verification code, which matches
        // the registration check but not the binding handlers.
        return userCourseAction.checkVerificationCodeForResetPwd(taskMark.getAccount(), taskMark.getIdentificationCode(), taskMark.getVerificationCode());
    }

    @Override
    public CheckVerificationResponse doCallback(String json, int code, String message) throws Exception {
        CheckVerificationResponse response = (new Gson()).fromJson(json, CheckVerificationResponse.class);
        // The code and message from the callback replace any values parsed from the JSON.
        response.setCode(code);
        response.setMessage(message);
        return response;
    }
}
