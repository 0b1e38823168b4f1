/*
 * Holds one member of a group: id, names, avatar, role, mute data, signature and group label. Its
 * getMemberShowName method picks the name to display from groupType, memberAlias and nickName. The
 * other methods only read or write their fields. Strings start empty, forbidTalk starts at -1 and
 * groupType starts at GROUP_TYPE_NORMAL.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

/**
 * 群成员信息
 */
public class UCSGroupMember {
    /**群成员id*/
    private int userMember = 0;
    /**群昵称*/
    private String nickName = "";
    /**群增名称*/
    private String memberAlias = "";
    /**群增头像*/
    private String avatar = "";
    /**群身份*/
    private int memberIdentity = 0;
    /**禁言信息*/
    private int forbidTalk = -1;
    /**禁言时间*/
    private int expired = 0;
    /**扩展信息*/
    private String extend = "";
    /**
     * 群成员个性签名
     */
    private String personalSign = "";
    /**
     * 群标签 0:普通组，1：官方组，3：临时组
     */
    private int groupType = UCSGroupType.GROUP_TYPE_NORMAL;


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
        // Starts at -1, unlike forbidTalk in UCSGroupsMembersInfoResult, which starts at 0.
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

    /**
     * 显示规则为：groupType=0 或 groupType=-1 时显示昵称，其他组优先显示群内名称，为空时显示昵称
     *
     * @return 群成员显示名称
     */
    public String getMemberShowName() {
        // Labels GROUP_TYPE_NORMAL and GROUP_TYPE_NULL always show the nickname and ignore any
        // alias; with the default groupType this branch is taken.
        if(groupType == UCSGroupType.GROUP_TYPE_NORMAL || groupType == UCSGroupType.GROUP_TYPE_NULL){
            return getNickName();
        }else {
            // For any other label the alias wins. Example: alias "lead" with nickname "nick"
            // returns "lead", while an alias that SDTextUtil.isEmpty reports as empty falls back
            // to "nick".
            String name = getMemberAlias();
            if (SDTextUtil.isEmpty(name)) {
                // The fallback can still yield an empty string when nickName is empty too, since
                // nickName starts as "".
                name = getNickName();
            }

            return name;
        }

    }
    /**
     * 用户个性签名
     */
    public String getPersonalSign() {
        return personalSign;
    }

    /**
     *
     * @return 群标签 0：普通组 1：官方组 3：临时组
     */
    public int getGroupType() {
        return groupType;
    }
    /**
     *设置群标签
     * 0:普通组，1：官方组，3：临时组
     */
    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }
    /**
     * 设置用户个性签名
     */
    public void setPersonalSign(String personalSign) {
        this.personalSign = personalSign;
    }
}
