package com.welrozo.account.task.mark.auth;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Account, password and auto-login type of a password login; status is the auto-login type.
 */
public class LoginWithAccountPwdTaskMark extends UCSTaskMark {
    private String account;
    private String password;
    private int status;

    public void init(String account, String password, int status) {
        this.account = account;
        this.password = password;
        this.status = status;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public int getStatus() {
        return status;
    }
}
