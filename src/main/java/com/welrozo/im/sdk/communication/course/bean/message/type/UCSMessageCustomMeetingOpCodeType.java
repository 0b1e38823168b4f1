/*
 * Names the integer operation codes for custom meeting messages and wraps one code in an immutable
 * object. CUSTOM_MEETING_REJECT here is 2, while the same name in UCSMessageCustomMeetingOpType is
 * 0, so the two classes' constants are not interchangeable.
 */
package com.welrozo.im.sdk.communication.course.bean.message.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 消息自定义会议操作码值
 */

public class UCSMessageCustomMeetingOpCodeType {
    /**
     * 描述 会议邀请
     */
    public static final int CUSTOM_MEETING_INVITE = 0;
    /**
     * 描述 会议同意
     */
    public static final int CUSTOM_MEETING_AGREE = 1;
    /**
     * 描述 会议撤销
     */
    public static final int CUSTOM_MEETING_REJECT = 2;

    private final int mValue;

    public UCSMessageCustomMeetingOpCodeType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageCustomMeetingOpCodeTypeDefault {
    }


}
