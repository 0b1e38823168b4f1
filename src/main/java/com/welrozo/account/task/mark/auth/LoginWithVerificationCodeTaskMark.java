package com.welrozo.account.task.mark.auth;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * The pool fills the fields through init in the order the handler hands them on to the action.
 */
public class LoginWithVerificationCodeTaskMark extends UCSTaskMark {
    private String mobile;
    private String identificationCode;
    private String verificationCode;
    private int status;

    public void init(String mobile, String identificationCode, String verificationCode, int status) {
        this.mobile = mobile;
        this.identificationCode = identificationCode;
        this.verificationCode = verificationCode;
        this.status = status;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdentificationCode() {
        return identificationCode;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public int getStatus() {
        return status;
    }
}
