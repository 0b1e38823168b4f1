package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the current and the new password.
 */
public class UpdatePasswordTaskMark extends UCSTaskMark {
    private String originalpwd;
    private String newpwd;

    public void init(String originalpwd, String newpwd) {
        this.originalpwd = originalpwd;
        this.newpwd = newpwd;
    }

    public String getOriginalpwd() {
        return originalpwd;
    }

    public String getNewpwd() {
        return newpwd;
    }
}
