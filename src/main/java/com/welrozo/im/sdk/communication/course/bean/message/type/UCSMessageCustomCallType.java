/*
 * Names the integer outcome codes for custom call messages, hang-up through failed as 0 to 4, and
 * wraps one code in an immutable object whose value never changes after construction.
 */
package com.welrozo.im.sdk.communication.course.bean.message.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 消息自定义呼叫类型值
 */
public class UCSMessageCustomCallType {
    /**
     * 描述 挂断
     */
    public static final int CUSTOM_HANG_UP = 0;
    /**
     * 描述 未应答
     */
    public static final int CUSTOM_UNANSWERED = 1;
    /**
     * 描述 通话结束
     */
    public static final int CUSTOM_ENDED = 2;
    /**
     * 描述 取消
     */
    public static final int CUSTOM_CANCEL = 3;
    /**
     * 描述 呼叫失败
     */
    public static final int CUSTOM_FAILED = 4;

    private final int mValue;

    /**
     * No range check: a value such as 5 is stored and returned by getValue as given.
     */
    public UCSMessageCustomCallType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageCustomCallTypeDefault {
    }

}
