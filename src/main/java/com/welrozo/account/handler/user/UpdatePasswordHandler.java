/*
 * Changes the user's password: execute passes the original and new password from
 * UpdatePasswordTaskMark to UserCourseAction.updatePassword and returns its long result. No
 * doCallback is defined here, so reply handling is left to BaseVoidHandler.
 */
package com.welrozo.account.handler.user;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.UserCourseAction;
import com.welrozo.account.handler.BaseVoidHandler;
import com.welrozo.account.task.mark.user.UpdatePasswordTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class UpdatePasswordHandler extends  BaseVoidHandler {

	public long execute(AccountAction actionSDK, UCSTaskMark taskMark)throws Exception {
		
		UserCourseAction updatePassword= actionSDK.getUserCourseAction();
		UpdatePasswordTaskMark mark=(UpdatePasswordTaskMark) taskMark;
		
		
		return updatePassword.updatePassword(mark.getOriginalpwd(),mark.getNewpwd());
	}

}
