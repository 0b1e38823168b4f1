package com.welrozo.im.sdk.communication.course.bean.account.response.user;

/**
 * 对应 imsdk UserBindingInfo 的数据，枚举以 int 表示
 */
public class UCSUserBindingInfo {

    private int userNumber;
    private String mobile;
    private String email;

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
