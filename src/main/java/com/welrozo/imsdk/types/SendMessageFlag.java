/*
 * Maps send options to the single-bit values 1 through 32 and back, where each entry owns one
 * distinct bit, so no two share a value.
 */
package com.welrozo.imsdk.types;

/**
 * 发送消息标识类型
 */
public enum SendMessageFlag {
    /** 仅当接收方在线时才发送 */
    SEND_FLAG_ONLY_ONLINE(1),
    /** 过滤本账号在其它设备上面的通知 */
    SEND_FLAG_NO_MY_DEVICE(2),
    /** 不增加未读数 */
    SEND_FLAG_NO_ADD_BADGE(4),
    /** 接收方不需要存储到历史记录中 */
    SEND_FLAG_RECEIVER_NOT_SAVE(8),
    /** 发送方不需要存储到历史记录中 */
    SEND_FLAG_SENDER_NOT_SAVE(16),
    /** 阅后即焚 */
    SEND_FLAG_BURN_AFTER_READING(32);

    /**
     * Bit value for this flag. No entry uses 0, so an empty flag set has no enum entry.
     */
    private final int value;

    private SendMessageFlag(int value) {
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
    public static SendMessageFlag findByValue(int value) {
        // Only an exact single bit matches: 2|4 = 6 and 0 both return null.
        switch (value) {
            case 1: return SEND_FLAG_ONLY_ONLINE;
            case 2: return SEND_FLAG_NO_MY_DEVICE;
            case 4: return SEND_FLAG_NO_ADD_BADGE;
            case 8: return SEND_FLAG_RECEIVER_NOT_SAVE;
            case 16: return SEND_FLAG_SENDER_NOT_SAVE;
            case 32: return SEND_FLAG_BURN_AFTER_READING;
            default: return null;
        }
    }
}
