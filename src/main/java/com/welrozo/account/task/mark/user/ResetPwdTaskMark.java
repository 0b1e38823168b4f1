package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * The pool fills the fields through init in the order the handler hands them on to the action.
 */
public class ResetPwdTaskMark extends UCSTaskMark {
    private String account;
    private String commitKey;
    private int userId;
    private String password;

    public void init(String account, String commitKey, int userId, String password) {
        this.account = account;
        this.commitKey = commitKey;
        this.userId = userId;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getCommitKey() {
        return commitKey;
    }

    public int getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }
}
