package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * The pool fills the fields through init in the order the handler hands them on to the action.
 */
public class CheckVerificationCodeForRegTaskMark extends UCSTaskMark {
    private String account;
    private String identificationCode;
    private String verificationCode;

    public void init(String account, String identificationCode, String verificationCode) {
        this.account = account;
        this.identificationCode = identificationCode;
        this.verificationCode = verificationCode;
    }

    public String getAccount() {
        return account;
    }

    public String getIdentificationCode() {
        return identificationCode;
    }

    public String getVerificationCode() {
        return verificationCode;
    }
}
