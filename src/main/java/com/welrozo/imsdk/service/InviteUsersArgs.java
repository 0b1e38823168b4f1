package com.welrozo.imsdk.service;

/**
 * One account to invite into an enterprise, with the real name to give it.
 */
public final class InviteUsersArgs {
    private String account = "";
    private String realName = "";

    public String getAccount() {
        return account;
    }

    public String getRealName() {
        return realName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
