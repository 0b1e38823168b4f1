/*
 * Records one member's mute state in one group, with all fields starting at 0: user and group
 * numbers, a mute flag and a type held as short, and the mute time held as int.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

/**
 * 获取群成员禁言信息
 */
public class UCSGroupTalkStatus {
    /**用户号码*/
    private int userNumber = 0;
    /**群号*/
    private int groupNumber = 0;
    /**是否禁言*/
    private short forbidTalk = 0;
    /**类型*/
    private short type = 0;
    /**禁言时间*/
    private int expired = 0;

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public short getForbidTalk() {
        return forbidTalk;
    }

    public void setForbidTalk(short forbidTalk) {
        // Takes a short, so an int value needs an explicit cast such as (short) 1 at the call
        // site; the type setter works the same way.
        this.forbidTalk = forbidTalk;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }
}
