/*
 * Maps the reminder strategies to the fixed ints -1 to 3 and back, with getValue and findByValue
 * inverse over exactly these five values.
 */
package com.welrozo.imsdk.types;

/**
 * 消息提醒策略
 */
public enum ReminderStrategy {
    /** 未标识 */
    REMINDER_STRATEGY_NULL(-1),
    /** 弹出新消息提醒 */
    REMINDER_STRATEGY_POPUP(0),
    /** 托盘闪烁提醒 */
    REMINDER_STRATEGY_FLASHING(1),
    /** 托盘图标数字提醒 */
    REMINDER_STRATEGY_NUMBER(2),
    /** 托盘图标遮罩层提醒 */
    REMINDER_STRATEGY_MASK(3);

    /**
     * Stored code, fixed at construction. It is not the ordinal: REMINDER_STRATEGY_NULL has
     * ordinal 0 but value -1.
     */
    private final int value;

    private ReminderStrategy(int value) {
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
    public static ReminderStrategy findByValue(int value) {
        switch (value) {
            case -1: return REMINDER_STRATEGY_NULL;
            case 0: return REMINDER_STRATEGY_POPUP;
            case 1: return REMINDER_STRATEGY_FLASHING;
            case 2: return REMINDER_STRATEGY_NUMBER;
            case 3: return REMINDER_STRATEGY_MASK;
            // Any int outside -1 to 3, for example 4, yields null rather than an exception.
            default: return null;
        }
    }
}
