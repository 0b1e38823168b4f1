/*
 * Ties each group member role to an integer code: 0 for a normal member, 1 for admin, 2 for owner,
 * and -1 for the NULL state. GroupMember defaults to GROUP_MEMBER_IDENTITY_NORMAL.
 */
package com.welrozo.imsdk.types;

/**
 * 群成员身份
 */
public enum GroupMemberIdentity {
    //表示一个错误状态,属于API本身异常
    GROUP_MEMBER_IDENTITY_NULL(-1),
    //普通成员
    GROUP_MEMBER_IDENTITY_NORMAL(0),
    //管理员
    GROUP_MEMBER_IDENTITY_ADMIN(1),
    //群主
    GROUP_MEMBER_IDENTITY_SUPER(2),;
    private final int value;
    GroupMemberIdentity(int value){
        this.value = value;
    }

    /**
     * Returns the role code, for example 2 for GROUP_MEMBER_IDENTITY_SUPER.
     */
    public int getValue() {
        return value;
    }

    /**
     * Turns a code back into a role. Any code outside -1..2 returns null, so callers must check
     * before switching on the result.
     */
    public static GroupMemberIdentity findByValue(int value){
        switch (value) {
            case -1:
                return GROUP_MEMBER_IDENTITY_NULL;
            case 0:
                return GROUP_MEMBER_IDENTITY_NORMAL;
            case 1:
                return GROUP_MEMBER_IDENTITY_ADMIN;
            case 2:
                return GROUP_MEMBER_IDENTITY_SUPER;
        }
        return null;
    }
}
