package com.welrozo.imsdk.types;

/**
 * 群组禁言状态
 */
public final class GroupTalkStatus {
    //用户账号
    private int userNumber;
    //群组账号
    private int groupNumber;
    //禁言时长，若为0，表示未禁言；若为永久禁言，则为0xffff
    private short forbidTalk;
    //禁言类型，可选值，0-单独禁言，1-全员禁言
    private short type;
    //禁言过期时间戳
    private int expired;
    /**
     * Defaults are all zero, which reads as "not muted, individual type".
     */
    public GroupTalkStatus(){
        this.userNumber = 0;
        this.groupNumber = 0;
        this.forbidTalk = 0;
        this.type = 0;
        this.expired = 0;
    }

    /**
     * 群成员账号
     * @return 群成员账号
     */
    public int getUserNumber(){
        return this.userNumber;
    }

    /**
     * 群组账号
     * @return 群组账号
     */
    public int getGroupNumber(){
        return this.groupNumber;
    }

    /**
     * 禁言时长
     * @return 禁言时长
     */
    public short getForbidTalk(){
        // Durations above 32767, including the permanent marker, come back negative; use
        // Short.toUnsignedInt to read them as seconds.
        return this.forbidTalk;
    }

    /**
     * 禁言类型
     * @return 禁言类型
     */
    public short getType(){
        // Per the field comment, 0 means an individual mute and 1 means the group-wide mute, which
        // is stored as a raw short with no range check.
        return this.type;
    }

    /**
     * 禁言过期时间戳
     * @return 禁言过期时间戳
     */
    public int getExpired(){
        return this.expired;
    }

    /**
     * 设置群成员账号
     * @param userNumber 群成员账号
     */
    public void setUserNumber(int userNumber){
        this.userNumber = userNumber;
    }

    /**
     * 设置群组账号
     * @param groupNumber 群组账号
     */
    public void setGroupNumber(int groupNumber){
        this.groupNumber = groupNumber;
    }

    /**
     * 设置禁言时长
     * @param forbidTalk 禁言时长
     */
    public void setForbidTalk(short forbidTalk){
        this.forbidTalk = forbidTalk;
    }

    /**
     * 设置禁言类型
     * @param type 禁言类型
     */
    public void setType(short type){
        this.type = type;
    }

    /**
     * 设置禁言过期时间戳
     * @param expired 禁言过期时间
     */
    public void setExpired(int expired){
        this.expired = expired;
    }

}
