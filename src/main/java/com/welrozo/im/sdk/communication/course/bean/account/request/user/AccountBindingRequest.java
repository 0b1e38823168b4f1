/*
 * Request holding the account or phone number to bind plus two code strings, all set in the sole
 * constructor and replaceable through setters.
 */
package com.welrozo.im.sdk.communication.course.bean.account.request.user;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class AccountBindingRequest implements RequestBean {
    private String account;//待绑定的账号/手机号
    /**
     * The constructor takes verificationCode before identificationCode, the reverse of the two
     * check-verification requests, so swapped arguments still compile.
     */
    private String verificationCode;
    private String identificationCode;

    /**
     * No no-argument constructor exists and no value is null-checked.
     */
    public AccountBindingRequest(String account, String verificationCode, String identificationCode) {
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
