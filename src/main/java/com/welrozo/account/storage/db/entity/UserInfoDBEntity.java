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

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPersonalIntro() {
        return personalIntro;
    }

    public void setPersonalIntro(String personalIntro) {
        this.personalIntro = personalIntro;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getSex() {
        return sex;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHomeTelephone() {
        return homeTelephone;
    }

    public void setHomeTelephone(String homeTelephone) {
        this.homeTelephone = homeTelephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAuthorizeFlag() {
        return authorizeFlag;
    }

    public void setAuthorizeFlag(int authorizeFlag) {
        this.authorizeFlag = authorizeFlag;
    }

    public int getOpenInvitation() {
        return openInvitation;
    }

    public void setOpenInvitation(int openInvitation) {
        this.openInvitation = openInvitation;
    }

    public int getOpenInformation() {
        return openInformation;
    }

    public void setOpenInformation(int openInformation) {
        this.openInformation = openInformation;
    }

    public int getRefuseStranger() {
        return refuseStranger;
    }

    public void setRefuseStranger(int refuseStranger) {
        this.refuseStranger = refuseStranger;
    }
}
