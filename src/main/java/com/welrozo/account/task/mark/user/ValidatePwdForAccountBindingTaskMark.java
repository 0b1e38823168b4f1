package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the password to validate.
 */
public class ValidatePwdForAccountBindingTaskMark extends UCSTaskMark {
    private String password;

    public void init(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
