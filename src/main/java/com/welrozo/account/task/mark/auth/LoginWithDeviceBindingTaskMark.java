package com.welrozo.account.task.mark.auth;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * The pool fills the fields through init in the order the handler hands them on to the action.
 */
public class LoginWithDeviceBindingTaskMark extends UCSTaskMark {
    private int userId;
    private String identificationCode;
    private String verificationCode;
    private int status;

    public void init(int userId, String identificationCode, String verificationCode, int status) {
        this.userId = userId;
        this.identificationCode = identificationCode;
        this.verificationCode = verificationCode;
        this.status = status;
    }

    public int getUserId() {
        return userId;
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
