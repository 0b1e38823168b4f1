package com.welrozo.imsdk.types;

/**
 * 用户资料编辑信息
 */
public final class UserEditInfo {
    /**
     * The id defaults to 0 and the strings default to empty.
     */
    private int userNumber = 0;
    private String nickName = "";
    private String personalSignature = "";
    /**
     * The default is SEX_UNKNOWN (0), not SEX_NULL (-1).
     */
    private Sex sex = Sex.SEX_UNKNOWN;
    private String homeTelephone = "";
    /**
     * The birthday is a plain string; no date format is checked here.
     */
    private String birthday = "";
    /**
     * The setters store values as given, including null.
     */
    private String personalIntro = "";

    /**
     * 获取用户Id
     *
     * @return 用户Id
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
     * 获取个性签名
     *
     * @return 个性签名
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
     * 获取家庭电话
     *
     * @return 家庭电话
     */
    public String getHomeTelephone() {
        return homeTelephone;
    }

    /**
     * 获取生日
     *
     * @return 生日
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * 获取个人简介
     *
     * @return 个人简介
     */
    public String getPersonalIntro() {
        return personalIntro;
    }

    /**
     * 保存用户Id
     *
     * @param userNumber 用户Id
     */
    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    /**
     * 保存昵称
     *
     * @param nickName 昵称
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 保存个性签名
     *
     * @param personalSignature 个性签名
     */
    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    /**
     * 保存性别
     *
     * @param sex 性别
     */
    public void setSex(Sex sex) {
        this.sex = sex;
    }

    /**
     * 保存家庭电话
     *
     * @param homeTelephone 家庭电话
     */
    public void setHomeTelephone(String homeTelephone) {
        this.homeTelephone = homeTelephone;
    }

    /**
     * 保存生日
     *
     * @param birthday 生日
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * 保存个人简介
     *
     * @param personalIntro 个人简介
     */
    public void setPersonalIntro(String personalIntro) {
        this.personalIntro = personalIntro;
    }
}
