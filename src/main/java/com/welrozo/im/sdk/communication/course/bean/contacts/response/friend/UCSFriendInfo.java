package com.welrozo.im.sdk.communication.course.bean.contacts.response.friend;

/**
 * 对应 imsdk FriendInfo 的数据，枚举以 int 表示
 */
public class UCSFriendInfo {

    private int friendNumber;
    private String mobile;
    private String nickName;
    private String personalSignature;
    private int sex;
    private String avatar;
    private int fgroupId;
    private String friendAlias;
    private int state;
    private String homeTelephone;
    private String email;
    private String birthday;
    private String extend;

    public int getFriendNumber() {
        return friendNumber;
    }

    public void setFriendNumber(int friendNumber) {
        this.friendNumber = friendNumber;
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

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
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

    public int getFgroupId() {
        return fgroupId;
    }

    public void setFgroupId(int fgroupId) {
        this.fgroupId = fgroupId;
    }

    public String getFriendAlias() {
        return friendAlias;
    }

    public void setFriendAlias(String friendAlias) {
        this.friendAlias = friendAlias;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    /**
     * 显示名：有备注时为备注，否则为昵称
     */
    public String getShowName() {
        return friendAlias == null || friendAlias.isEmpty() ? nickName : friendAlias;
    }

}
