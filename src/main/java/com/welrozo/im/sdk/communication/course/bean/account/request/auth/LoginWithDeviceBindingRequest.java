package com.welrozo.im.sdk.communication.course.bean.account.request.auth;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class LoginWithDeviceBindingRequest implements RequestBean {

    private int userId;
    private String identificationCode;
    private String verificationCode;
    private int status;

    public LoginWithDeviceBindingRequest(int userId, String identificationCode, String verificationCode, int status) {
        this.userId = userId;
        this.identificationCode = identificationCode;
        this.verificationCode = verificationCode;
        this.status = status;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getIdentificationCode() {
        return identificationCode;
    }

    public void setIdentificationCode(String identificationCode) {
        this.identificationCode = identificationCode;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
