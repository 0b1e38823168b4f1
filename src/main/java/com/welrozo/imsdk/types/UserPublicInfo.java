package com.welrozo.imsdk.types;

/**
 * 用户公共信息
 */
public final class UserPublicInfo {
    /**
     * A subset of UserInfo fields; the id defaults to 0 and the strings default to empty.
     */
    private int userNumber = 0;
    private String nickName = "";
    private String personalSignature = "";
    /**
     * Sex defaults to SEX_UNKNOWN (0), matching UserInfo.
     */
    private Sex sex = Sex.SEX_UNKNOWN;
    private String avatar = "";
    /**
     * The extension string is stored as given; the setters accept null.
     */
    private String extend = "";

    /**
     * 获取用户Id
     *
     * @return 用户id
     */
    public int getUserNumber() {
        return userNumber;
    }

    /**
     * 获取昵称
     *
     * @return 昵称
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * 获取个人签名
     *
     * @return 个人签名
     */
    public String getPersonalSignature() {
        return personalSignature;
    }

    /**
     * 获取性别
     *
     * @return 性别
     */
    public Sex getSex() {
        return sex;
    }

    /**
     * 获取头像
     *
     * @return 头像
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * 获取用户拓展信息
     *
     * @return 用户拓展信息
     */
    public String getExtend() {
        return extend;
    }

    /**
     * 设置用户Id
     *
     * @param userNumber 用户Id
     */
    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    /**
     * 设置昵称
     *
     * @param nickName 昵称
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 设置个人签名
     *
     * @param personalSignature 个人签名
     */
    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    /**
     * 设置性别
     *
     * @param sex 性别
     */
    public void setSex(Sex sex) {
        this.sex = sex;
    }

    /**
     * 设置头像
     *
     * @param avatar 头像
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 设置用户拓展信息
     *
     * @param extend 用户拓展信息
     */
    public void setExtend(String extend) {
        this.extend = extend;
    }
}
