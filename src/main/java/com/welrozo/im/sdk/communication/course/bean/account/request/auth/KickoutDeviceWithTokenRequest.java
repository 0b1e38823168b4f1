package com.welrozo.im.sdk.communication.course.bean.account.request.auth;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class KickoutDeviceWithTokenRequest implements RequestBean {

    private String deviceId;

    public KickoutDeviceWithTokenRequest(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
