package com.welrozo.im.sdk.communication.course.bean.account.request.auth;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class CompleteDeviceInfoRequest implements RequestBean {

    private String deviceName;
    private String deviceVendor;
    private String deviceModel;

    public CompleteDeviceInfoRequest(String deviceName, String deviceVendor, String deviceModel) {
        this.deviceName = deviceName;
        this.deviceVendor = deviceVendor;
        this.deviceModel = deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceVendor() {
        return deviceVendor;
    }

    public void setDeviceVendor(String deviceVendor) {
        this.deviceVendor = deviceVendor;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
