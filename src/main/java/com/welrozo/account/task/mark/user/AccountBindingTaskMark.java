package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * The pool fills the fields through init in the order the handler hands them on to the action.
 */
public class AccountBindingTaskMark extends UCSTaskMark {
    private String account;
    private String verificationCode;
    private String identificationCode;

    public void init(String account, String verificationCode, String identificationCode) {
        this.account = account;
        this.verificationCode = verificationCode;
        this.identificationCode = identificationCode;
    }

    public String getAccount() {
        return account;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public String getIdentificationCode() {
        return identificationCode;
    }
}
