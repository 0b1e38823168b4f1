package com.welrozo.im.sdk.communication.course.bean.account.request.user;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class UserRegisterRequest implements RequestBean {

    private String account;
    private String commitKey;
    private String userName;
    private String password;
    private String identificationCode;
    private String verificationCode;

    public UserRegisterRequest(String account, String commitKey, String userName, String password, String identificationCode, String verificationCode) {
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

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCommitKey() {
        return commitKey;
    }

    public void setCommitKey(String commitKey) {
        this.commitKey = commitKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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
