/*
 * Requests a password-reset verification code for an account and converts the reply into a
 * VerificationResponse. execute passes the mark's account to UserCourseAction. doCallback parses
 * the JSON reply and then stamps the callback's code and message onto it.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.UserCourseAction;
import com.welrozo.account.bean.user.VerificationResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.user.SendVerificationCodeForResetPwdTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class SendVerificationCodeForResetPwdHandler extends AAccountCallbcakReqIdAsyncTaskHandler<VerificationResponse> {

	public VerificationResponse doCallback(String data, int code,
			String msg) throws Exception {
        Gson gson = new Gson();
        VerificationResponse res = gson.fromJson(data, VerificationResponse.class);
        // The code and message given to the callback replace any values of those fields that were
        // parsed from data.
        res.setMessage(msg);
        res.setCode(code);
        return res;
	}

	public long execute(AccountAction actionSDK, UCSTaskMark taskMark)
			throws Exception {
		UserCourseAction sendVerificationCodeForResetPwd = actionSDK.getUserCourseAction();
		SendVerificationCodeForResetPwdTaskMark mark=(SendVerificationCodeForResetPwdTaskMark) taskMark;
		
		// The mark must be a SendVerificationCodeForResetPwdTaskMark, or the cast above fails
		// before any request is made.
		return sendVerificationCodeForResetPwd.sendVerificationCodeForResetPwd(mark.getAccount());
		
	}

}
