package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

/**
 * 对应 imsdk InviteUserJoinEnterResult 的数据，枚举以 int 表示
 */
public class UCSInviteUserJoinEnterResult {

    private String account;
    private int result;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
