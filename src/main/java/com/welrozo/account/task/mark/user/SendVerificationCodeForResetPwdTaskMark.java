package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the account the reset-password code is sent to.
 */
public class SendVerificationCodeForResetPwdTaskMark extends UCSTaskMark {
    private String account;

    public void init(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
