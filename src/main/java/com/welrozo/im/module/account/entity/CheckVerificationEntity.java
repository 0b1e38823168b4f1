/*
 * Carries the outcome of checking a verification code, a commit key and a user number, which
 * buildEntity copies from the network response.
 */
package com.welrozo.im.module.account.entity;

import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSCheckVerificationResponse;

/**
 * <p>
 * 描    述：校验验证码的返回信息
 */
public class CheckVerificationEntity {
    /**
     * 校验key
     */
    private String commitKey = "";
    /**
     * 用户编号
     */
    private int userNumber;

    public String getCommitKey() {
        return commitKey;
    }

    public void setCommitKey(String commitKey) {
        this.commitKey = commitKey;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public static CheckVerificationEntity buildEntity(UCSCheckVerificationResponse response) {
        // A null response gives null rather than an empty entity. Otherwise the empty-string
        // default of commitKey is replaced by whatever the response returns.
        if (response == null) {
            return null;
        }
        CheckVerificationEntity entity = new CheckVerificationEntity();
        entity.setCommitKey(response.getCommitKey());
        entity.setUserNumber(response.getUserNumber());
        return entity;
    }
}
