/*
 * Request pairing a phone number with a code and a code-type string for a password-reset check,
 * mirroring the registration check request field for field.
 */
package com.welrozo.im.sdk.communication.course.bean.account.request.user;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class CheckVerificationCodeForResetPwdRequest implements RequestBean {
    private String account;//手机号
    /**
     * Per the existing comments, identificationCode is the code and verificationCode its type,
     * matching CheckVerificationCodeForRegRequest.
     */
    private String identificationCode;//验证码
    private String verificationCode;//验证码类型

    /**
     * Arguments go account, identificationCode, verificationCode; the binding requests take the
     * two codes in the opposite order.
     */
    public CheckVerificationCodeForResetPwdRequest(String account, String identificationCode, String verificationCode) {
        this.account = account;
        this.identificationCode = identificationCode;
        this.verificationCode = verificationCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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
}
