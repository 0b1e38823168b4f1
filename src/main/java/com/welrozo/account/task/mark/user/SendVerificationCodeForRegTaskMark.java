package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the account the registration code is sent to.
 */
public class SendVerificationCodeForRegTaskMark extends UCSTaskMark {
    private String account;

    public void init(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
