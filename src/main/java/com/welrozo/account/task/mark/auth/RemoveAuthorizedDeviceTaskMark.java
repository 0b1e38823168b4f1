package com.welrozo.account.task.mark.auth;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the id of the authorized device to remove.
 */
public class RemoveAuthorizedDeviceTaskMark extends UCSTaskMark {
    private String deviceId;

    public void init(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
