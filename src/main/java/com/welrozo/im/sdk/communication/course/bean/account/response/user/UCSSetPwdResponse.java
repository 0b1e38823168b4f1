package com.welrozo.im.sdk.communication.course.bean.account.response.user;

/**
 * 对应 imsdk SetPwdResult 的数据，枚举以 int 表示
 */
public class UCSSetPwdResponse {

    private int userNumber;

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }
}
