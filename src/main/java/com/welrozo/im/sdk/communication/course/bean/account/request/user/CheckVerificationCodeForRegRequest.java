/*
 * Request pairing an applying account with a code and a code-type string for a registration check,
 * all set in the sole constructor.
 */
package com.welrozo.im.sdk.communication.course.bean.account.request.user;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class CheckVerificationCodeForRegRequest implements RequestBean {
    private String account;//申请账号
    /**
     * Per the existing comments, identificationCode holds the code itself while verificationCode
     * holds its type.
     */
    private String identificationCode;//验证码

    private String verificationCode;//验证码类型

    /**
     * The order is account, identificationCode, verificationCode, the reverse of the binding
     * requests for the last two strings, so a swap still compiles.
     */
    public CheckVerificationCodeForRegRequest(String account, String identificationCode, String verificationCode) {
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
