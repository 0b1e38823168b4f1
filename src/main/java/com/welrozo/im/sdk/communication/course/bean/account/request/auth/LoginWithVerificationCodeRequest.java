package com.welrozo.im.sdk.communication.course.bean.account.request.auth;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class LoginWithVerificationCodeRequest implements RequestBean {

    private String mobile;
    private String identificationCode;
    private String verificationCode;
    private int status;

    public LoginWithVerificationCodeRequest(String mobile, String identificationCode, String verificationCode, int status) {
        this.mobile = mobile;
        this.identificationCode = identificationCode;
        this.verificationCode = verificationCode;
        this.status = status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
