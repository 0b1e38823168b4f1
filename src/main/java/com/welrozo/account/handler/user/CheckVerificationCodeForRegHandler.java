/*
 * Checks a registration verification code. execute sends the account, identification code and
 * verification code from the task mark to the user course action, and doCallback parses the reply
 * into a CheckVerificationResponse. The callback's code and message are written last, replacing
 * any parsed values.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.UserCourseAction;
import com.welrozo.account.bean.user.CheckVerificationResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.user.CheckVerificationCodeForRegTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class CheckVerificationCodeForRegHandler extends AAccountCallbcakReqIdAsyncTaskHandler<CheckVerificationResponse> {
    public CheckVerificationCodeForRegHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        UserCourseAction userCourseAction = action.getUserCourseAction();
        CheckVerificationCodeForRegTaskMark taskMark = (CheckVerificationCodeForRegTaskMark) mark;
        // The identification code comes before the verification code here, which is the reverse of
        // the order used by the account-binding calls.
        return userCourseAction.checkVerificationCodeForReg(taskMark.getAccount(), taskMark.getIdentificationCode(), taskMark.getVerificationCode());
    }

    @Override
    public CheckVerificationResponse doCallback(String json, int code, String message) throws Exception {
        CheckVerificationResponse response = (new Gson()).fromJson(json, CheckVerificationResponse.class);
        response.setCode(code);
        response.setMessage(message);
        return response;
    }
}
