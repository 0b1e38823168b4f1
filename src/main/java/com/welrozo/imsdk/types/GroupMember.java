package com.welrozo.imsdk.types;

/**
 * 群组成员
 */
public final class GroupMember {
    //群账户
    private int userMember;
    //群昵称
    private String nickName;
    //群昵称
    private String memberAlias;
    //群成员头像，若没有填写，请使用nub_userinfo_t.avatar头像
    private String avatar;
    //群组身份，可选值：0-普通成员，1-管理员，2-群主
    private GroupMemberIdentity memberIdentity;
    //禁言时间（单位秒）；若为永久禁言，则为0xffff
    private short forbidTalk;
    //禁言过期时间戳(暂未使用)
    private int expired;
    //扩展字段
    private String extend;

    public GroupMember(){
        this.userMember = 0;
        this.nickName = "";
        this.memberAlias = "";
        this.avatar = "";
        // A new member defaults to the NORMAL identity, not the NULL (-1) constant, so an unfilled
        // entry looks like an ordinary member.
        this.memberIdentity = GroupMemberIdentity.GROUP_MEMBER_IDENTITY_NORMAL;
        // Zero here means no mute is in effect.
        this.forbidTalk = 0;
        this.expired = 0;
        this.extend = "";
    }

    /**
     * 群成员账户
     * @return 群成员账户
     */
    public int getUserMember(){
        return this.userMember;
    }

    /**
     * 群内别名
     * @return 群内别名
     */
    public String getNickName(){
        return this.nickName;
    }

    /**
     * 群内别名
     * @return 群内别名
     */
    public String getMemberAlias(){
        return this.memberAlias;
    }

    /**
     * 群成员头像
     * @return 群成员头像
     */
    public String getAvatar(){
        return this.avatar;
    }

    /**
     * 群成员身份
     * @return 群成员身份
     */
    public GroupMemberIdentity getMemberIdentity(){
        return this.memberIdentity;
    }

    /**
     * 禁言时间
     * @return 禁言时间
     */
    public short getForbidTalk(){
        // The returned short is signed; values above 32767, including the permanent marker, come
        // back negative, and Short.toUnsignedInt recovers the seconds.
        return this.forbidTalk;
    }

    /**
     * 禁言过期时间戳
     * @return 禁言过期时间戳
     */
    public int getExpired(){
        return this.expired;
    }

    /**
     * 群成员扩展字段
     * @return 群成员扩展字段
     */
    public String getExtend() {
        return extend;
    }

    /**
     * 设置群成员账户
     * @param userMember 群成员账户
     */
    public void setUserMember(int userMember){
        this.userMember = userMember;
    }

    /**
     * 设置群内别名
     * @param nickName 群内别名
     */
    public void setNickName(String nickName){
        this.nickName = nickName;
    }

    /**
     * 设置群内别名
     * @param memberAlias 群内别名
     */
    public void setMemberAlias(String memberAlias){
        // nickName and memberAlias are separate fields that share the same Javadoc; setting one
        // does not change the other.
        this.memberAlias = memberAlias;
    }

    /**
     * 设置群成员头像
     * @param avatar 群成员头像
     */
    public void setAvatar(String avatar){
        this.avatar = avatar;
    }

    /**
     * 设置群成员身份
     * @param memberIdentity 群成员身份
     */
    public void setMemberIdentity(GroupMemberIdentity memberIdentity){
        this.memberIdentity = memberIdentity;
    }

    /**
     * 设置禁言时间
     * @param forbidTalk 禁言时间
     */
    public void setForbidTalk(short forbidTalk){
        // To set a permanent mute, pass (short) 0xffff, since a plain 0xffff literal is an int and
        // does not fit in a short.
        this.forbidTalk = forbidTalk;
    }

    /**
     * 设置禁言过期时间戳
     * @param expired 禁言过期时间戳
     */
    public void setExpired(int expired){
        this.expired = expired;
    }

    /**
     * 设置扩展字段
     * @param extend 群组扩展字段
     */
    public void setExtend(String extend){
        this.extend = extend;
    }

}
