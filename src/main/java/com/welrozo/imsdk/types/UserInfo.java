package com.welrozo.imsdk.types;

/**
 * 用户信息
 */
public final class UserInfo {
    /**
     * The id defaults to 0 and all strings start empty, so an unfilled object never returns null
     * strings; the setters still accept null.
     */
    private int userNumber = 0;
    private String nickName = "";
    private String personalSignature = "";
    private String realName = "";
    /**
     * Sex starts as SEX_UNKNOWN (0), while the four preference enums below start as their -1 NULL
     * item, meaning unset.
     */
    private Sex sex = Sex.SEX_UNKNOWN;
    private String avatar = "";
    private String mobile = "";
    private String homeTelephone = "";
    private String email = "";
    /**
     * The birthday is a plain string with no date format checks.
     */
    private String birthday = "";
    private String personalIntro = "";
    /**
     * All four preference fields default to their NULL item (-1), so an unfilled object can be
     * told apart from an explicit choice.
     */
    private AuthorizeFlag authorizeFlag = AuthorizeFlag.AUTHORIZE_FLAG_NULL;
    /**
     * Per UserOpenInvitation, ENABLE is 0 and DISABLE is 1, so a value of 0 means allowed.
     */
    private UserOpenInvitation openInvitation = UserOpenInvitation.USER_OPEN_INVITATION_NULL;
    /**
     * Per UserOpenInformation, ENABLE is 0 and DISABLE is 1.
     */
    private UserOpenInformation openInformation = UserOpenInformation.USER_OPEN_INFORMATION_NULL;
    private RefuseStranger refuseStranger = RefuseStranger.REFUSE_STRANGER_NULL;
    /**
     * A free-form extension string that is stored as given.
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
     * 获取用户昵称
     *
     * @return 用户昵称
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * 获取用户个性签名
     *
     * @return 用户个性签名
     */
    public String getPersonalSignature() {
        return personalSignature;
    }

    /**
     * 获取用户真实姓名
     *
     * @return 用户真实姓名
     */
    public String getRealName() {
        return realName;
    }

    /**
     * 获取用户性别
     *
     * @return 用户性别
     */
    public Sex getSex() {
        return sex;
    }

    /**
     * 获取用户头像
     *
     * @return 用户头像
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * 获取用户绑定的手机号
     *
     * @return 用户绑定的手机号
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * 获取用户的家庭电话
     *
     * @return 用户的家庭电话
     */
    public String getHomeTelephone() {
        return homeTelephone;
    }

    /**
     * 获取用户绑定的邮箱
     *
     * @return 用户绑定的邮箱
     */
    public String getEmail() {
        return email;
    }

    /**
     * 获取用户出身日期
     *
     * @return 用户出身日期
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * 获取用户个人简介
     *
     * @return 用户个人简介
     */
    public String getPersonalIntro() {
        return personalIntro;
    }

    /**
     * 获取好友确认方式
     *
     * @return 好友确认方式
     */
    public AuthorizeFlag getAuthorizeFlag() {
        return authorizeFlag;
    }

    /**
     * 获取是否允许邀请加入到群
     *
     * @return 是否允许邀请加入到群
     */
    public UserOpenInvitation getOpenInvitation() {
        return openInvitation;
    }

    /**
     * 获取是否允许被查询个人信息
     *
     * @return 是否允许被查询个人信息
     */
    public UserOpenInformation getOpenInformation() {
        return openInformation;
    }

    /**
     * 获取是否拒绝陌生人消息
     *
     * @return 是否拒绝陌生人消息
     */
    public RefuseStranger getRefuseStranger() {
        return refuseStranger;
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
     * @param userNumber 用户id
     */
    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    /**
     * 设置用户昵称
     *
     * @param nickName 用户昵称
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 设置用户个性签名
     *
     * @param personalSignature 用户个性签名
     */
    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    /**
     * 设置用户真实姓名
     *
     * @param realName 用户真实姓名
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * 设置用户性别
     *
     * @param sex 用户性别
     */
    public void setSex(Sex sex) {
        this.sex = sex;
    }

    /**
     * 设置用户头像
     *
     * @param avatar 用户头像
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 设置用户绑定的手机号码
     *
     * @param mobile 用户绑定的手机号码
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 设置用户的家庭电话
     *
     * @param homeTelephone 用户的家庭电话
     */
    public void setHomeTelephone(String homeTelephone) {
        this.homeTelephone = homeTelephone;
    }

    /**
     * 设置用户绑定的邮箱
     *
     * @param email 用户绑定的邮箱
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 设置用户出身日期
     *
     * @param birthday 用户出身日期
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * 设置用户个人简介
     *
     * @param personalIntro 用户个人简介
     */
    public void setPersonalIntro(String personalIntro) {
        this.personalIntro = personalIntro;
    }

    /**
     * 设置好友确认方式
     *
     * @param authorizeFlag 好友确认方式
     */
    public void setAuthorizeFlag(AuthorizeFlag authorizeFlag) {
        this.authorizeFlag = authorizeFlag;
    }

    /**
     * 设置是否允许邀请加入到群
     *
     * @param openInvitation 是否允许邀请加入到群
     */
    public void setOpenInvitation(UserOpenInvitation openInvitation) {
        this.openInvitation = openInvitation;
    }

    /**
     * 设置是否允许被查询个人信息
     *
     * @param openInformation 是否允许被查询个人信息
     */
    public void setOpenInformation(UserOpenInformation openInformation) {
        this.openInformation = openInformation;
    }

    /**
     * 设置是否拒绝陌生人消息
     *
     * @param refuseStranger 是否拒绝陌生人消息
     */
    public void setRefuseStranger(RefuseStranger refuseStranger) {
        this.refuseStranger = refuseStranger;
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
