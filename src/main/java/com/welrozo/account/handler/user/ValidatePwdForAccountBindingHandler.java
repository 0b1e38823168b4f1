/*
 * Checks a password before account binding as an asynchronous task and maps the reply to a
 * ValidatePwdResponse. execute sends only the mark's password to UserCourseAction. doCallback
 * parses the payload, substitutes an empty object when parsing gives null, and records the
 * callback's code and message on it.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.UserCourseAction;
import com.welrozo.account.bean.user.ValidatePwdResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.user.ValidatePwdForAccountBindingTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class ValidatePwdForAccountBindingHandler extends AAccountCallbcakReqIdAsyncTaskHandler<ValidatePwdResponse> {

	@Override
	public ValidatePwdResponse doCallback(String data, int code, String msg) throws Exception {
        Gson gson = new Gson();
        ValidatePwdResponse response = gson.fromJson(data, ValidatePwdResponse.class);
        // Without this fallback, a null or blank payload would leave response null, and the two
        // setters below would throw NullPointerException.
        if (response == null) {
            response = gson.fromJson("{}", ValidatePwdResponse.class);
        }
        response.setCode(code);
        response.setMessage(msg);
		return response;
	}

	@Override
	public long execute(AccountAction action,UCSTaskMark taskMark) throws Exception {
		UserCourseAction validatePwdForAccountBinding = action.getUserCourseAction();
		ValidatePwdForAccountBindingTaskMark mark=(ValidatePwdForAccountBindingTaskMark) taskMark;

		// The password is the only value taken from the mark. The returned long comes straight
		// from validatePwdForAccountBinding.
		return validatePwdForAccountBinding.validatePwdForAccountBinding(mark.getPassword());
		
	}

}
