/*
 * Wraps one UCSUserInfo object; getResult returns null until setResult has stored one.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.user;

//返回其单个用户信息
public class UCSUserInfoResponse {
    private UCSUserInfo result;

    public UCSUserInfo getResult() {
        return result;
    }

    public void setResult(UCSUserInfo result) {
        this.result = result;
    }
}
