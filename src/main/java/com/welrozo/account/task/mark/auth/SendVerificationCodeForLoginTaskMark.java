package com.welrozo.account.task.mark.auth;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the mobile the login code is sent to.
 */
public class SendVerificationCodeForLoginTaskMark extends UCSTaskMark {
    private String mobile;

    public void init(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
