package com.welrozo.account.storage.db.entity;

/**
 * <Description> 用户信息: the stored profile of a uid that logged in on this device. <br>
 */
public class UserInfoDBEntity {

    private int userNumber;
    private String nickName;
    private String personalIntro;
    private String realName;
    private int sex;
    private String avatar;
    private String mobile;
    private String homeTelephone;
    private String email;
    private String birthday;
    private int authorizeFlag;
    private int openInvitation;
    private int openInformation;
    private int refuseStranger;

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPersonalIntro(String personalIntro) {
        this.personalIntro = personalIntro;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setHomeTelephone(String homeTelephone) {
        this.homeTelephone = homeTelephone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAuthorizeFlag(int authorizeFlag) {
        this.authorizeFlag = authorizeFlag;
    }

    public void setOpenInvitation(int openInvitation) {
        this.openInvitation = openInvitation;
    }

    public void setOpenInformation(int openInformation) {
        this.openInformation = openInformation;
    }

    public void setRefuseStranger(int refuseStranger) {
        this.refuseStranger = refuseStranger;
    }
}
