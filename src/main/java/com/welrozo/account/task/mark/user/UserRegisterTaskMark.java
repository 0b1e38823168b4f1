package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * The pool fills the fields through init in the order the handler hands them on to the action.
 */
public class UserRegisterTaskMark extends UCSTaskMark {
    private String account;
    private String commitKey;
    private String userName;
    private String password;
    private String identificationCode;
    private String verificationCode;

    public void init(String account, String commitKey, String userName, String password, String identificationCode, String verificationCode) {
        this.account = account;
        this.commitKey = commitKey;
        this.userName = userName;
        this.password = password;
        this.identificationCode = identificationCode;
        this.verificationCode = verificationCode;
    }

    public String getAccount() {
        return account;
    }

    public String getCommitKey() {
        return commitKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getIdentificationCode() {
        return identificationCode;
    }

    public String getVerificationCode() {
        return verificationCode;
    }
}
