package com.welrozo.imsdk.types;

/**
 * 好友信息
 */
public final class FriendInfo {
    //用户账号
    private int friendNumber;
    //用户mobile
    private String mobile;
    //好友昵称
    private String nickName;
    //个性签名
    private String personalSignature;
    //用户性别
    private Sex sex;
    //用户头像
    private String avatar;
    //分组id
    private int fgroupId;
    //好友昵称，仅自己能看到
    private String friendAlias;
    //好友关系状态
    private FriendState state;
    //办公电话
    private String homeTelephone;
    //邮箱
    private String email;
    //用户生日，格式为YYYY-MM-DD
    private String birthday;
    //扩展字段
    private String extend;

    /**
     * Every String field starts as "" rather than null, and state starts as FRIEND_STATE_NORMAL
     * rather than FRIEND_STATE_NULL, so a fresh instance reads as an existing friend with no data
     * until the setters fill it in.
     */
    public FriendInfo(){
        this.friendNumber = 0;
        this.mobile = "";
        this.nickName = "";
        this.personalSignature = "";
        // The default sex is the unknown value, not a real sex, so callers can tell an unset field
        // from a chosen one.
        this.sex = Sex.SEX_UNKNOWN;
        this.avatar = "";
        this.fgroupId = 0;
        this.friendAlias = "";
        // Because the default is NORMAL, a caller cannot tell an unfilled FriendInfo from a real
        // friend by state alone.
        this.state = FriendState.FRIEND_STATE_NORMAL;
        this.homeTelephone = "";
        this.email = "";
        this.birthday = "";
        this.extend = "";
    }

    /**
     * 获取好友账号
     * @return 好友账号
     */
    public int getFriendNumber(){
        return this.friendNumber;
    }

    /**
     * 获取好友mobile
     * @return 好友mobile
     */
    public String getMobile(){
        return this.mobile;
    }

    /**
     * 获取好友昵称
     * @return 好友昵称
     */
    public String getNickName(){
        return this.nickName;
    }

    /**
     * 个性签名
     * @return 个性签名
     */
    public String getPersonalSignature(){
        return this.personalSignature;
    }

    /**
     * 获取好友性别
     * @return 好友性别
     */
    public Sex getSex(){
        return this.sex;
    }

    /**
     * 获取好友头像
     * @return 好友头像
     */
    public String getAvatar(){
        return this.avatar;
    }

    /**
     * 获取分组id
     * @return 分组id
     */
    public int getFgroupId() {
        return fgroupId;
    }

    /**
     * 获取好友昵称
     * @return 好友昵称
     */
    public String getFriendAlias(){
        return this.friendAlias;
    }

    /**
     * 获取好友状态
     * @return 好友状态
     */
    public FriendState getState(){
        return this.state;
    }

    /**
     * 获取办公电话
     * @return 办公电话
     */
    public String getHomeTelephone(){
        return this.homeTelephone;
    }

    /**
     * 获取邮箱地址
     * @return 邮箱地址
     */
    public String getEmail(){
        return this.email;
    }

    /**
     * 获取生日
     * @return 生日
     */
    public String getBirthday(){
        return this.birthday;
    }

    /**
     * 获取好友扩展信息
     * @return 好友扩展信息
     */
    public String getExtend(){
        return this.extend;
    }

    /**
     * 设置好友账号
     * @param friendNumber 好友账号
     */
    public void setFriendNumber(int friendNumber){
        this.friendNumber = friendNumber;
    }

    /**
     * 设置好友mobile
     * @param mobile 好友mobile
     */
    public void setMobile(String mobile){
        // Setters store the argument as given with no null check, so passing null breaks the
        // empty-string default that readers may rely on.
        this.mobile = mobile;
    }


    /**
     * 设置好友昵称
     * @param nickName 好友昵称
     */
    public void setNickName(String nickName){
        this.nickName = nickName;
    }

    /**
     * 设置个性签名
     * @param personalSignature 个性签名
     */
    public void setPersonalSignature(String personalSignature){
        this.personalSignature = personalSignature;
    }

    /**
     * 设置好友性别
     * @param sex 好友性别
     */
    public void setSex(Sex sex){
        this.sex = sex;
    }

    /**
     * 设置好友头像
     * @param avatar 好友头像
     */
    public void setAvatar(String avatar){
        this.avatar = avatar;
    }

    /**
     * 设置分组id
     * @param fgroupId 分组id
     */
    public void setFgroupId(int fgroupId) {
        this.fgroupId = fgroupId;
    }

    /**
     * 设置好友昵称，仅自己能看到
     * @param friendAlias 好友昵称
     */
    public void setFriendAlias(String friendAlias){
        this.friendAlias = friendAlias;
    }

    /**
     * 设置好友状态
     * @param state 好友状态
     */
    public void setState(FriendState state){
        this.state = state;
    }

    /**
     * 设置办公电话
     * @param homeTelephone 办公电话
     */
    public void setHomeTelephone(String homeTelephone){
        this.homeTelephone = homeTelephone;
    }

    /**
     * 设置邮箱地址
     * @param email 邮箱地址
     */
    public void setEmail(String email){
        this.email = email;
    }

    /**
     * 设置生日
     * @param birthday 生日
     */
    public void setBirthday(String birthday){
        // No format check is made here; the YYYY-MM-DD form in the field comment is kept only by
        // the callers.
        this.birthday = birthday;
    }

    /**
     * 设置扩展信息
     * @param extend  扩展信息
     */
    public void setExtend(String extend){
        this.extend = extend;
    }
}
