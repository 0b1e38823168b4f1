package com.welrozo.account.task.mark.auth;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * The pool fills the fields through init in the order the handler hands them on to the action.
 */
public class CompleteDeviceInfoTaskMark extends UCSTaskMark {
    private String deviceName;
    private String deviceVendor;
    private String deviceModel;

    public void init(String deviceName, String deviceVendor, String deviceModel) {
        this.deviceName = deviceName;
        this.deviceVendor = deviceVendor;
        this.deviceModel = deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceVendor() {
        return deviceVendor;
    }

    public String getDeviceModel() {
        return deviceModel;
    }
}
