/*
 * Maps the do-not-disturb states to fixed ints and back: getValue gives an entry's int, and
 * findByValue turns an int from -1 to 1 into its entry.
 */
package com.welrozo.imsdk.types;

/**
 * 消息免打扰类型
 */
public enum Reminder {
    /** 未标识 */
    REMINDER_NULL(-1),
    /** 免打扰 */
    REMINDER_YES(0),
    /** 非免打扰 */
    REMINDER_NO(1);

    private final int value;

    private Reminder(int value) {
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
    public static Reminder findByValue(int value) {
        // Each value is matched case by case, not by ordinal: REMINDER_NULL has ordinal 0 but
        // value -1, and any other int returns null.
        switch (value) {
            case -1: return REMINDER_NULL;
            case 0: return REMINDER_YES;
            case 1: return REMINDER_NO;
            default: return null;
        }
    }
}
