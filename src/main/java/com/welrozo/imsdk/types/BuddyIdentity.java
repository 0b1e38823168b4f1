/*
 * Member identity codes -1 to 2, converted both ways by getValue and findByValue; for every
 * constant c, findByValue(c.getValue()) gives back c.
 */
package com.welrozo.imsdk.types;

/**
 * 用户身份类型
 */
public enum BuddyIdentity {
    /** 非法 */
    BUDDY_IDENTITY_NULL(-1),
    /** 普通成员 */
    BUDDY_IDENTITY_STAFF(0),
    /** 管理员 */
    BUDDY_IDENTITY_ADMIN(1),
    /** 创建者 */
    BUDDY_IDENTITY_FOUNDER(2),
    ;

    /**
     * Constructor method
     * @param value
     */
    private BuddyIdentity(int value) {
        this.value = value;
    }

    /**
     * 获取枚举代表的标识
     * @return
     */
    public int getValue() {
        // BUDDY_IDENTITY_ADMIN yields 1 here while its ordinal is 2.
        return value;
    }

    /**
     * 通过标识返回枚举
     * @param value
     * @return
     */
    public static BuddyIdentity findByValue(int value) {
        switch (value) {
            case -1: return BUDDY_IDENTITY_NULL;
            case 0: return BUDDY_IDENTITY_STAFF;
            case 1: return BUDDY_IDENTITY_ADMIN;
            case 2: return BUDDY_IDENTITY_FOUNDER;
            // Codes outside -1 to 2 return null, not BUDDY_IDENTITY_NULL.
            default: return null;
        }
    }

    /** 枚举代表的标识 **/
    private final int value;
}
