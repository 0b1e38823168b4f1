package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

/**
 * 对应 imsdk InviteUsersArgs 的数据，枚举以 int 表示
 */
public class UCSInviteUsersArgs {

    private String account;
    private String realName;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
