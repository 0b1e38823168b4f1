package com.welrozo.im.sdk.communication.course.bean.account.request.auth;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class RenameAuthorizedDeviceRequest implements RequestBean {

    private String deviceId;
    private String deviceAlias;

    public RenameAuthorizedDeviceRequest(String deviceId, String deviceAlias) {
        this.deviceId = deviceId;
        this.deviceAlias = deviceAlias;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }
}
