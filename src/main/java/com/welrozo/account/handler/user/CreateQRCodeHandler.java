/*
 * Asks the user course action to create a QR code from the sid code, protocol and refresh flag in
 * a CreateQRCodeTaskMark, then parses the reply into a CreateQRCodeResponse. Unlike most handlers
 * here, doCallback does not copy the code and message arguments onto the response.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.UserCourseAction;
import com.welrozo.account.bean.user.CreateQRCodeResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.user.CreateQRCodeTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class CreateQRCodeHandler extends AAccountCallbcakReqIdAsyncTaskHandler<CreateQRCodeResponse> {
    public CreateQRCodeHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        UserCourseAction userCourseAction = action.getUserCourseAction();
        CreateQRCodeTaskMark taskMark = (CreateQRCodeTaskMark) mark;
        return userCourseAction.createQRCode(taskMark.getSidCode(), taskMark.getProtocol(), taskMark.isRefresh());
    }

    @Override
    public CreateQRCodeResponse doCallback(String json, int code, String message) throws Exception {
        // The code and message fields keep whatever the JSON held; the code argument is consulted
        // only for the -110 check below, and the message argument is not used.
        CreateQRCodeResponse response = (new Gson()).fromJson(json, CreateQRCodeResponse.class);
        // -110 is reported as -1000
        if (code == -110) {
            response.setCode(-1000);
        }

        return response;
    }
}
