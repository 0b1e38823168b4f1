package com.welrozo.account.task.mark.auth;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the device id and its new alias.
 */
public class RenameAuthorizedDeviceTaskMark extends UCSTaskMark {
    private String deviceId;
    private String deviceAlias;

    public void init(String deviceId, String deviceAlias) {
        this.deviceId = deviceId;
        this.deviceAlias = deviceAlias;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }
}
