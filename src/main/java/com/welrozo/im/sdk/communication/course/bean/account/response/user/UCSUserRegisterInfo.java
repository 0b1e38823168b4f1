package com.welrozo.im.sdk.communication.course.bean.account.response.user;

/**
 * 对应 imsdk UserRegisterInfo 的数据，枚举以 int 表示
 */
public class UCSUserRegisterInfo {

    private int userNumber;
    private String mobile;
    private String nickName;
    private String avatar;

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
