/*
 * Registers a user account as an asynchronous task and parses the reply into a RegisterResponse.
 * execute passes six fields from UserRegisterTaskMark to UserCourseAction.userRegister. doCallback
 * parses the JSON payload and remaps one result code before returning it.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.UserCourseAction;
import com.welrozo.account.bean.user.RegisterResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.user.UserRegisterTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class UserRegisterHandler extends AAccountCallbcakReqIdAsyncTaskHandler<RegisterResponse> {

	@Override
	public RegisterResponse doCallback(String data, int code, String msg) throws Exception {
        Gson gson = new Gson();
        RegisterResponse response = gson.fromJson(data, RegisterResponse.class);

        // Only a callback code of -110 changes the response, whose code becomes -1000. For any
        // other code, the code on the response is whatever the parsed data held, and msg is not
        // applied.
        if (code == -110) {
            response.setCode(-1000);
        }
        return response;
	}

	@Override
	public long execute(AccountAction actionSDK, UCSTaskMark taskMark)
			throws Exception {
		UserCourseAction userRegister= actionSDK.getUserCourseAction();
		UserRegisterTaskMark mark=(UserRegisterTaskMark) taskMark;
		
		// Argument order is account, commit key, user name, password, identification code,
		// verification code, and it must match userRegister's parameters.
		return userRegister.userRegister(mark.getAccount(),mark.getCommitKey(),mark.getUserName(),mark.getPassword(),mark.getIdentificationCode(),mark.getVerificationCode());
	}

}
