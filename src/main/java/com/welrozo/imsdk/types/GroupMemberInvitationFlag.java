/*
 * Encodes who may invite others into a group as codes -1 to 2. 0 means not allowed, 1 means admins
 * may invite, and 2 means invitees join directly. GroupInfo starts with
 * GROUP_MEMBER_INVITATION_FLAG_NULL.
 */
package com.welrozo.imsdk.types;

/**
 * 加入群组被邀请人是否需要确认。可选值：0-不允许，1-管理员可邀请，2-被邀请人可直接加入群
 */
public enum GroupMemberInvitationFlag {
    //未设置flag解析失败,属于API本身异常
    GROUP_MEMBER_INVITATION_FLAG_NULL(-1),
    //不允许
    GROUP_MEMBER_INVITATION_FLAG_UNWANTED(0),
    //管理员可邀请
    GROUP_MEMBER_INVITATION_FLAG_ADMIN(1),
    //被邀请人可直接加入群
    GROUP_MEMBER_INVITATION_FLAG_NEED(2),;
    private final int value;
    GroupMemberInvitationFlag(int value){
        this.value = value;
    }

    /**
     * 获取Value值
     * @return Value值
     */
    public int getValue() {
        return value;
    }

    /**
     * 查找
     * @param value v
     * @return GroupMemberInvitationFlag
     */
    public static GroupMemberInvitationFlag findByValue(int value){
        // The cases follow the constructor codes, so findByValue(1) gives
        // GROUP_MEMBER_INVITATION_FLAG_ADMIN and findByValue(2) gives
        // GROUP_MEMBER_INVITATION_FLAG_NEED.
        switch (value) {
            case -1:
                return GROUP_MEMBER_INVITATION_FLAG_NULL;
            case 0:
                return GROUP_MEMBER_INVITATION_FLAG_UNWANTED;
            case 1:
                return GROUP_MEMBER_INVITATION_FLAG_ADMIN;
            case 2:
                return GROUP_MEMBER_INVITATION_FLAG_NEED;
        }
        // Codes outside -1..2, such as 3, return null instead of the NULL constant.
        return null;
    }
}
