/*
 * Requests device status from the status course action and parses the reply JSON into a
 * DeviceStatusResponse. The code and message handed to doCallback overwrite any values the JSON
 * carried for those fields.
 */
package com.welrozo.account.handler.status;

import com.google.gson.Gson;
import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.bean.status.DeviceStatusResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetDeviceStatusHandler extends AAccountCallbcakReqIdAsyncTaskHandler<DeviceStatusResponse> {
    public GetDeviceStatusHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        // The mark is not read, because this call takes no arguments.
        return action.getStatusCourseAction().getDeviceStatus();
    }

    @Override
    public DeviceStatusResponse doCallback(String json, int code, String message) throws Exception {
        DeviceStatusResponse response = (new Gson()).fromJson(json, DeviceStatusResponse.class);
        response.setCode(code);
        response.setMessage(message);
        return response;
    }
}
