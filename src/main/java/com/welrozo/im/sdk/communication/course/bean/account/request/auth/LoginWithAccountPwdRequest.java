package com.welrozo.im.sdk.communication.course.bean.account.request.auth;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class LoginWithAccountPwdRequest implements RequestBean {

    private String account;
    private String password;
    private int status;

    public LoginWithAccountPwdRequest(String account, String password, int status) {
        this.account = account;
        this.password = password;
        this.status = status;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
