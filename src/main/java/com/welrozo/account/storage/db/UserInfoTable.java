package com.welrozo.account.storage.db;

/**
 * <Description> 用户信息: the profile last fetched for a uid that logged in here. <br>
 */
public class UserInfoTable {
    private long uid;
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
    private String extend;
    private long createTime;
    private long refreshTime;

    public UserInfoTable() {
    }

    public UserInfoTable(long uid, int userNumber, String nickName, String personalIntro, String realName, int sex, String avatar, String mobile, String homeTelephone, String email, String birthday, int authorizeFlag, int openInvitation, int openInformation, int refuseStranger, String extend, long createTime, long refreshTime) {
        this.uid = uid;
        this.userNumber = userNumber;
        this.nickName = nickName;
        this.personalIntro = personalIntro;
        this.realName = realName;
        this.sex = sex;
        this.avatar = avatar;
        this.mobile = mobile;
        this.homeTelephone = homeTelephone;
        this.email = email;
        this.birthday = birthday;
        this.authorizeFlag = authorizeFlag;
        this.openInvitation = openInvitation;
        this.openInformation = openInformation;
        this.refuseStranger = refuseStranger;
        this.extend = extend;
        this.createTime = createTime;
        this.refreshTime = refreshTime;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getUserNumber() {
        return this.userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPersonalIntro() {
        return this.personalIntro;
    }

    public void setPersonalIntro(String personalIntro) {
        this.personalIntro = personalIntro;
    }

    public String getRealName() {
        return this.realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHomeTelephone() {
        return this.homeTelephone;
    }

    public void setHomeTelephone(String homeTelephone) {
        this.homeTelephone = homeTelephone;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAuthorizeFlag() {
        return this.authorizeFlag;
    }

    public void setAuthorizeFlag(int authorizeFlag) {
        this.authorizeFlag = authorizeFlag;
    }

    public int getOpenInvitation() {
        return this.openInvitation;
    }

    public void setOpenInvitation(int openInvitation) {
        this.openInvitation = openInvitation;
    }

    public int getOpenInformation() {
        return this.openInformation;
    }

    public void setOpenInformation(int openInformation) {
        this.openInformation = openInformation;
    }

    public int getRefuseStranger() {
        return this.refuseStranger;
    }

    public void setRefuseStranger(int refuseStranger) {
        this.refuseStranger = refuseStranger;
    }

    public String getExtend() {
        return this.extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getRefreshTime() {
        return this.refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

}
