/*
 * Looks up information about a QR code, using the code from a GetQRCodeInfoTaskMark, and parses
 * the reply into a CetQRCodeInfoResponse. As with QR code creation, doCallback leaves the code and
 * message as parsed from the JSON.
 */
package com.welrozo.account.handler.user;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.bean.user.CetQRCodeInfoResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.account.task.mark.user.GetQRCodeInfoTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetQRCodeInfoHandler extends AAccountCallbcakReqIdAsyncTaskHandler<CetQRCodeInfoResponse> {
    public GetQRCodeInfoHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        return action.getUserCourseAction().getQRCodeInfo(((GetQRCodeInfoTaskMark) mark).getCode());
    }

    @Override
    public CetQRCodeInfoResponse doCallback(String json, int code, String message) throws Exception {
        // The callback's message argument is never used, and the code argument matters only for
        // the -110 check.
        CetQRCodeInfoResponse response = (new Gson()).fromJson(json, CetQRCodeInfoResponse.class);
        // -110 is reported as -1000
        if (code == -110) {
            response.setCode(-1000);
        }

        return response;
    }
}
