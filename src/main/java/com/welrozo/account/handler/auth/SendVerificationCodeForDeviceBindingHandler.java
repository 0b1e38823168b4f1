/*
 * Asks the auth course action to send a verification code for device binding, using the user id
 * and send type from the task mark. The reply JSON is then parsed with Gson into a
 * VerificationCodeResponse.
 */
package com.welrozo.account.handler.auth;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.AuthCourseAction;
import com.welrozo.account.bean.auth.VerificationCodeResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.auth.SendVerificationCodeForDeviceBindingTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class SendVerificationCodeForDeviceBindingHandler extends AAccountCallbcakReqIdAsyncTaskHandler<VerificationCodeResponse> {

    @Override
    public VerificationCodeResponse doCallback(String result, int requestId, String reason) throws Exception {
        Gson gson = new Gson();
        VerificationCodeResponse response = gson.fromJson(result, VerificationCodeResponse.class);
        // The request id replaces any code from the parsed JSON, and the reason becomes the
        // message.
        response.setCode(requestId);
        response.setMessage(reason);
        return response;
    }

    @Override
    public long execute(AccountAction accountAction, UCSTaskMark ucsTaskMark) throws Exception {
        AuthCourseAction action = accountAction.getAuthCourseAction();
        SendVerificationCodeForDeviceBindingTaskMark mark = (SendVerificationCodeForDeviceBindingTaskMark) ucsTaskMark;
        // The mark must be a SendVerificationCodeForDeviceBindingTaskMark, or the cast throws
        // ClassCastException before any request starts.
        return action.sendVerificationCodeForDeviceBinding(mark.getUserId(), mark.getUseSendType());
    }
}
