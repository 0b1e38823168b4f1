/*
 * Sets the password for a registering user as an asynchronous task and parses the reply into a
 * SetPwdResponse. execute pulls five fields from SetPwdForRegTaskMark and passes them to
 * UserCourseAction.setPwdForReg. doCallback parses the payload, falling back to an empty object,
 * and applies the callback's code and message.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.UserCourseAction;
import com.welrozo.account.bean.user.SetPwdResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.user.SetPwdForRegTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class SetPwdForRegHandler extends AAccountCallbcakReqIdAsyncTaskHandler<SetPwdResponse> {

	@Override
	public SetPwdResponse doCallback(String data, int code, String msg)	throws Exception {
        Gson gson = new Gson();
        SetPwdResponse res = gson.fromJson(data, SetPwdResponse.class);
        // A null parse result, from absent or blank data, is replaced by a default-filled object
        // so the code and message are never lost.
        if (res == null) {
            res = gson.fromJson("{}", SetPwdResponse.class);
        }
        res.setCode(code);
        res.setMessage(msg);
        return res;
	}

	@Override
	public long execute(AccountAction actionSDK, UCSTaskMark taskMark)	throws Exception {
		
		UserCourseAction setPwdForReg = actionSDK.getUserCourseAction();
		SetPwdForRegTaskMark mark=(SetPwdForRegTaskMark) taskMark;
		
		// Arguments go by position: account, commit key, user id, user name, then password.
		// Reordering the getters would silently send the wrong values.
		return setPwdForReg.setPwdForReg(mark.getAccount(),mark.getCommitKey(),mark.getUserId(),mark.getUserName(),mark.getPassword());
	}

}
