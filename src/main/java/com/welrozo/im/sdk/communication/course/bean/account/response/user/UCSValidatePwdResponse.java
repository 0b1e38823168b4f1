/*
 * Holds the commit key from a password check, starting as an empty string until setCommitKey
 * replaces it.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.user;

// 验证用户密码返回数据
public class UCSValidatePwdResponse {
    private String commitKey = ""; // 提交码

    public String getCommitKey() {
        return commitKey;
    }

    public void setCommitKey(String commitKey) {
        this.commitKey = commitKey;
    }
}
