/*
 * Sends a registration verification code for one account as an asynchronous task and maps the
 * reply to a VerificationResponse. execute forwards only the account from the mark to
 * UserCourseAction. doCallback parses the payload and overwrites its code and message with those
 * the callback received.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.UserCourseAction;
import com.welrozo.account.bean.user.VerificationResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.user.SendVerificationCodeForRegTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class SendVerificationCodeForRegHandler extends AAccountCallbcakReqIdAsyncTaskHandler<VerificationResponse> {

	@Override
	public VerificationResponse doCallback(String data, int code, String msg) throws Exception {
        Gson gson = new Gson();
        VerificationResponse res = gson.fromJson(data, VerificationResponse.class);
        // Falls back to an empty parsed object so that a missing or blank payload still yields a
        // response carrying code and msg.
        if (res == null) {
            res = gson.fromJson("{}", VerificationResponse.class);
        }
        res.setCode(code);
        res.setMessage(msg);
        return res;
	}

	@Override
	public long execute(AccountAction actionSDK, UCSTaskMark taskMark)throws Exception {
		UserCourseAction sendVerificationCodeForReg= actionSDK.getUserCourseAction();
		SendVerificationCodeForRegTaskMark mark=(SendVerificationCodeForRegTaskMark) taskMark;
		
		// The long from the course action is returned unchanged to the task framework.
		return sendVerificationCodeForReg.sendVerificationCodeForReg(mark.getAccount());
		
		
		
	}

}
