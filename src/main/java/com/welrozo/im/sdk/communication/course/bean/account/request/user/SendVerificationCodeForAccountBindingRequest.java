/*
 * Request holding an account and an extension key for sending an account-binding verification
 * code, both set in the sole constructor.
 */
package com.welrozo.im.sdk.communication.course.bean.account.request.user;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class SendVerificationCodeForAccountBindingRequest implements RequestBean {
    private String account;//账号
    /**
     * Passed through as given; neither value is checked or null-guarded here.
     */
    private String commitKey;//扩展字段

    public SendVerificationCodeForAccountBindingRequest(String account, String commitKey) {
        this.account = account;
        this.commitKey = commitKey;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCommitKey() {
        return commitKey;
    }

    public void setCommitKey(String commitKey) {
        this.commitKey = commitKey;
    }
}
