package com.welrozo.im.sdk.communication.course.bean.account.request.auth;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class KickoutDeviceRequest implements RequestBean {

    private int deviceType;

    public KickoutDeviceRequest(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
