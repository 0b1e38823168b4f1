/*
 * Request with the same three string fields as AccountBindingRequest, kept as a separate type so
 * the binding-with-device call can be told apart.
 */
package com.welrozo.im.sdk.communication.course.bean.account.request.user;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class AccountBindingWithDeviceRequest implements RequestBean {
    private String account;//待绑定的账号/手机号
    /**
     * As in AccountBindingRequest, the constructor order is account, verificationCode,
     * identificationCode, unlike the check-verification requests.
     */
    private String verificationCode;
    private String identificationCode;

    /**
     * No no-argument constructor exists and no value is null-checked.
     */
    public AccountBindingWithDeviceRequest(String account, String verificationCode, String identificationCode) {
        this.account = account;
        this.verificationCode = verificationCode;
        this.identificationCode = identificationCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getIdentificationCode() {
        return identificationCode;
    }

    public void setIdentificationCode(String identificationCode) {
        this.identificationCode = identificationCode;
    }
}
