/*
 * Names the send-option flags as integer codes: 0 is the default and each other flag is a distinct
 * power of two.
 */
package com.welrozo.im.sdk.communication.course.bean.message.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 发送消息的标志位
 */
public class UCSSendMessageFlag {
    /**
     * 描述 默认
     */
    public static final int SEND_FLAG_DEFAULT = 0;
    /**
     * 描述 只在线发送(接收方不在线，直接丢弃该消息)
     */
    public static final int SEND_FLAG_ONLY_ONLINE = 1;
    /**
     * 描述 消息不发送到自己的其他设备
     */
    public static final int SEND_FLAG_NO_MY_DEVICE = 2;
    /**
     * 描述 角标不累计
     */
    public static final int SEND_FLAG_NO_ADD_BADGE = 4;

    /**
     * 描述 消息不保存到接收方
     */
    public static final int SEND_FLAG_RECEIVER_NOT_SAVE = 8;

    /**
     * 描述 消息不保存到发送方
     */
    public static final int SEND_FLAG_SENDER_NOT_SAVE = 16;


    private final int value;

    /**
     * Private, so there are no outside instances. Since the flags are 1, 2, 4, 8 and 16, OR-ing
     * them gives a unique sum, e.g. 1 | 4 = 5, and 5 & 4 != 0 picks out one flag.
     */
    private UCSSendMessageFlag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSSendMessageFlagDefault {
    }

}
