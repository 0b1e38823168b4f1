package com.welrozo.imsdk.service.result;

/**
 * Outcome of inviting one account into an enterprise.
 */
public final class InviteUserJoinEnterResult {
    private String account = "";
    private int result = 0;

    public String getAccount() {
        return account;
    }

    public int getResult() {
        return result;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
