/*
 * Holds one group member's data together with the group number, as a flat bean of unchecked
 * getters and setters. Its fields match UCSGroupMember but add groupNumber, leave out personalSign
 * and groupType, and start forbidTalk at 0 instead of -1. Values copied between the two classes
 * therefore need care with that default. The class has no getMemberShowName, so callers choose
 * between alias and nickname themselves.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

/**
 * 查询群成员信息列表 结果
 */
public class UCSGroupsMembersInfoResult {

    /**群成员id*/
    private int userMember = 0;
    /**群昵称*/
    private String nickName = "";
    /**群增名称*/
    private String memberAlias = "";
    /**群增头像*/
    private String avatar = "";
    /**群成员身份*/
    private int memberIdentity = 0;
    /**禁言信息*/
    private int forbidTalk = 0;
    /**禁言时间*/
    private int expired = 0;
    /**扩展信息*/
    private String extend = "";
    /**群号*/
    private int groupNumber = 0;

    public int getUserNumber() {
        // Returns the userMember field, which setUserNumber writes.
        return userMember;
    }

    public void setUserNumber(int userMember) {
        this.userMember = userMember;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMemberAlias() {
        return memberAlias;
    }

    public void setMemberAlias(String memberAlias) {
        this.memberAlias = memberAlias;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getMemberIdentity() {
        return memberIdentity;
    }

    public void setMemberIdentity(int memberIdentity) {
        this.memberIdentity = memberIdentity;
    }

    public int getForbidTalk() {
        return forbidTalk;
    }

    public void setForbidTalk(int forbidTalk) {
        this.forbidTalk = forbidTalk;
    }

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public int getGroupNumber() {
        // Reads 0 until setGroupNumber stores the group that this member row belongs to.
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }
}
