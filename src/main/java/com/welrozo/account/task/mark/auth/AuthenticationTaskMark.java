package com.welrozo.account.task.mark.auth;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * The pool fills the fields through init in the order the handler hands them on to the action.
 */
public class AuthenticationTaskMark extends UCSTaskMark {
    private long userId;
    private String token;
    private String privateKey;
    private int status;

    public void init(long userId, String token, String privateKey, int status) {
        this.userId = userId;
        this.token = token;
        this.privateKey = privateKey;
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public int getStatus() {
        return status;
    }
}
