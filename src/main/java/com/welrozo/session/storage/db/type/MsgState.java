/*
 * Wraps an int message send state, with DEFAULT, SENDING and FAIL as the values meant for it; the
 * source-only annotation marks where those values go but adds no runtime check.
 */
package com.welrozo.session.storage.db.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description:消息状态
 */
public class MsgState {
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgStateDefault {
    }

    @MsgStateDefault
    private final int mValue;

    /**
     * 默认状态
     */
    public static final int DEFAULT = 0;
    /**
     * 正在发送中
     */
    public static final int SENDING = 1;
    /**
     * 发送失败
     */
    public static final int FAIL = 2;

    public MsgState(@MsgStateDefault int value) {
        mValue = value;
    }

    @MsgStateDefault
    public int getValue() {
        return mValue;
    }
}
