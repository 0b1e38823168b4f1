/*
 * Starts the login verification-code request for the mobile number carried by the task mark, then
 * turns the server's JSON reply into a VerificationCodeResponse. execute runs first, and
 * doCallback later receives the reply's JSON, code and message.
 */
package com.welrozo.account.handler.auth;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.bean.auth.VerificationCodeResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.auth.SendVerificationCodeForLoginTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class SendVerificationCodeForLoginHandler extends AAccountCallbcakReqIdAsyncTaskHandler<VerificationCodeResponse> {
    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        // The mark must be a SendVerificationCodeForLoginTaskMark, or this cast throws
        // ClassCastException.
        return action.getAuthCourseAction().sendVerificationCodeForLogin(((SendVerificationCodeForLoginTaskMark) mark).getMobile());
    }

    @Override
    public VerificationCodeResponse doCallback(String json, int code, String message) throws Exception {
        VerificationCodeResponse response = (new Gson()).fromJson(json, VerificationCodeResponse.class);
        response.setCode(code);
        response.setMessage(message);
        return response;
    }
}
