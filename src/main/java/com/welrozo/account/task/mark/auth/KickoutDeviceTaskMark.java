package com.welrozo.account.task.mark.auth;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the type of the device to kick out.
 */
public class KickoutDeviceTaskMark extends UCSTaskMark {
    private int deviceType;

    public void init(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceType() {
        return deviceType;
    }
}
