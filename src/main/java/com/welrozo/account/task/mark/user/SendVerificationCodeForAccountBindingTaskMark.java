package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * The pool fills the fields through init in the order the handler hands them on to the action.
 */
public class SendVerificationCodeForAccountBindingTaskMark extends UCSTaskMark {
    private String account;
    private String commitKey;

    public void init(String account, String commitKey) {
        this.account = account;
        this.commitKey = commitKey;
    }

    public String getAccount() {
        return account;
    }

    public String getCommitKey() {
        return commitKey;
    }
}
