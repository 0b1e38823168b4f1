/*
 * Maps the group-invitation permission states to the ints -1, 0 and 1 and back through getValue
 * and findByValue.
 */
package com.welrozo.imsdk.types;

/**
 * 是否允许邀请加入到群
 */
public enum UserOpenInvitation {
    /** 未标识 */
    USER_OPEN_INVITATION_NULL(-1),
    /** 允许加入到群 */
    USER_OPEN_INVITATION_ENABLE(0),
    /** 不允许加入到群 */
    USER_OPEN_INVITATION_DISABLE(1);

    /**
     * Here 0 is ENABLE and 1 is DISABLE, while -1 marks the unset state, distinct from both.
     */
    private final int value;

    private UserOpenInvitation(int value) {
        this.value = value;
    }

    /**
     * 获取枚举项对应的常量值
     *
     * @return 枚举项对应数字值
     */
    public int getValue() {
        return value;
    }

    /**
     * 根据常量值获取对应的枚举项
     *
     * @param value 常量枚举项
     * @return 枚举项
     */
    public static UserOpenInvitation findByValue(int value) {
        switch (value) {
            case -1: return USER_OPEN_INVITATION_NULL;
            case 0: return USER_OPEN_INVITATION_ENABLE;
            case 1: return USER_OPEN_INVITATION_DISABLE;
            // Ints other than -1, 0 and 1 give null, so callers must check the result before using
            // it.
            default: return null;
        }
    }
}
