/*
 * Holds the result of checking a verification code: a commit key string that starts empty, and a
 * user number.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.user;

// 校验验证码返回数据
public class UCSCheckVerificationResponse {
    private String commitKey = ""; // 校验码
    /**
     * userNumber has no initializer, so it reads 0 until set.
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
}
