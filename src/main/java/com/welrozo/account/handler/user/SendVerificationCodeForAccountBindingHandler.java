/*
 * Runs the send-verification-code-for-account-binding request as an asynchronous task and turns
 * its reply into a VerificationResponse. execute takes the account and commit key from the task
 * mark and passes them to the shared UserCourseAction. When the reply arrives, doCallback parses
 * the JSON payload and writes the call's result code and message onto it.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.UserCourseAction;
import com.welrozo.account.bean.user.VerificationResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.user.SendVerificationCodeForAccountBindingTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class SendVerificationCodeForAccountBindingHandler extends AAccountCallbcakReqIdAsyncTaskHandler<VerificationResponse> {

	@Override
	public VerificationResponse doCallback(String data, int code, String msg) throws Exception {
        Gson gson = new Gson();
        VerificationResponse response = gson.fromJson(data, VerificationResponse.class);
        // Gson returns null for null input or input with no JSON in it. Parsing "{}" still gives
        // an object with default fields, so setCode and setMessage below always have a target.
        if (response == null) {
            response = gson.fromJson("{}", VerificationResponse.class);
        }
        response.setCode(code);
        response.setMessage(msg);
		return response;
	}

	@Override
	public long execute(AccountAction actionSDK, UCSTaskMark taskMark)throws Exception {
		UserCourseAction sendVerificationCodeForAccountBinding= actionSDK.getUserCourseAction();
		// The cast only succeeds when the task was queued with a
		// SendVerificationCodeForAccountBindingTaskMark; any other mark type throws
		// ClassCastException.
		SendVerificationCodeForAccountBindingTaskMark mark=(SendVerificationCodeForAccountBindingTaskMark) taskMark;
		
		return sendVerificationCodeForAccountBinding.sendVerificationCodeForAccountBinding(mark.getAccount(),mark.getCommitKey());
		
		
		
	}

}
