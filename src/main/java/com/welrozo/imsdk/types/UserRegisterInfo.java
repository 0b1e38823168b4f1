package com.welrozo.imsdk.types;

/**
 * Registration info of a user on a site: user number, mobile, nick name and avatar.
 */
public final class UserRegisterInfo {
    private int userNumber = 0;
    private String mobile = "";
    private String nickName = "";
    private String avatar = "";

    public int getUserNumber() {
        return userNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
