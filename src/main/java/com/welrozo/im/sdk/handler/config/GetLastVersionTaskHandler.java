/*
 * Requests the latest version and, on success, parses the reply as a single UCSVersionInfo object
 * inside a UCSVersionInfoResponse.
 */
package com.welrozo.im.sdk.handler.config;

import com.google.gson.Gson;
import com.welrozo.im.sdk.action.IConfigAction;
import com.welrozo.im.sdk.bean.config.UCSVersionInfoResponse;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSVersionInfo;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.sdk.utils.code.CommonCode;

public class GetLastVersionTaskHandler extends AConfigCallbackReqidAsyncTaskHandler<UCSVersionInfoResponse> {


    @Override
    public long execute(IConfigAction action, UCSTaskMark taskMark) {
        return action.getLatestVersion();
    }

    @Override
    public UCSVersionInfoResponse doCallback(String result, int errorCode, String message) throws Exception {
        UCSVersionInfoResponse response = new UCSVersionInfoResponse();

        // Parsing happens only for the success code. For any other errorCode the response comes
        // back with no code or result set by this method, and the server message is copied in
        // neither case.
        if(errorCode == CommonCode.COMMON_CODE_SUCCESS) {
            // A new plain Gson instance does the parsing here, not the config Gson that the other
            // handlers use.
            Gson gson = new Gson();
            UCSVersionInfo versionInfo = gson.fromJson(result, UCSVersionInfo.class);
            response.setCode(CommonCode.COMMON_CODE_SUCCESS);
            response.setResult(versionInfo);
        }

        return response;
    }
}
