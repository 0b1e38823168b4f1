package com.welrozo.im.sdk.communication.course.bean.account.response.user;

/**
 * 对应 imsdk UserInfo 的数据，枚举以 int 表示
 */
public class UCSUserInfo {

    private int userNumber;
    private String nickName;
    private String personalSignature;
    private String realName;
    private int sex;
    private String avatar;
    private String mobile;
    private String homeTelephone;
    private String email;
    private String birthday;
    private String personalIntro;
    private int authorizeFlag;
    private int openInvitation;
    private int openInformation;
    private int refuseStranger;
    private String extend;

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

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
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

    public String getPersonalIntro() {
        return personalIntro;
    }

    public void setPersonalIntro(String personalIntro) {
        this.personalIntro = personalIntro;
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

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
