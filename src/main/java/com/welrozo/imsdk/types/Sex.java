/*
 * Maps the sex codes -1 to 3 to enum entries and back through getValue and findByValue.
 */
package com.welrozo.imsdk.types;

/**
 * 性别性质
 */
public enum Sex {
    /** 未标识 */
    SEX_NULL(-1),
    /** 未知 */
    SEX_UNKNOWN(0),
    /** 男性 */
    SEX_MALE(1),
    /** 女性 */
    SEX_FEMALE(2),
    /** 保密 */
    SEX_SECRET(3);

    private final int value;

    private Sex(int value) {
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
    public static Sex findByValue(int value) {
        // Codes are matched one by one, not by ordinal: SEX_UNKNOWN has value 0 but ordinal 1, and
        // any code outside -1 to 3 returns null.
        switch (value) {
            case -1: return SEX_NULL;
            case 0: return SEX_UNKNOWN;
            case 1: return SEX_MALE;
            case 2: return SEX_FEMALE;
            case 3: return SEX_SECRET;
            default: return null;
        }
    }
}
