package com.welrozo.account.task.mark.auth;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the token of the device to kick out.
 */
public class KickoutDeviceWithTokenTaskMark extends UCSTaskMark {
    private String deviceId;

    public void init(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
