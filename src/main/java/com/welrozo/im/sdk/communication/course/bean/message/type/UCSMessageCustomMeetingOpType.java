/*
 * Names the integer codes for declining or accepting a meeting, 0 and 1, and wraps one code in an
 * immutable object.
 */
package com.welrozo.im.sdk.communication.course.bean.message.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 消息自定义会议操作类别
 */
public class UCSMessageCustomMeetingOpType {

    /**
     * 描述 拒绝参加会议
     */
    public static final int CUSTOM_MEETING_REJECT = 0;
    /**
     * 描述 接受参加会议
     */
    public static final int CUSTOM_MEETING_AGREE = 1;

    private final int mValue;

    /**
     * Stores any int as given, with no check against 0 or 1.
     */
    public UCSMessageCustomMeetingOpType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageCustomMeetingOpTypeDefault {
    }
}
