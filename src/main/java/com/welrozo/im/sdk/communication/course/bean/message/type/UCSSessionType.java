/*
 * Names the integer codes for session kinds (unknown, user, group, biz and file assistant, as 0 to
 * 4) and holds one code in a final field.
 */
package com.welrozo.im.sdk.communication.course.bean.message.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 UCS 消息会话类别
 */
public class UCSSessionType {
    /**
     * 描述 未知类别
     */
    public static final int UNKNOWN = 0;
    /**
     * 描述 用户直聊
     */
    public static final int USER = 1;
    /**
     * 描述 群聊
     */
    public static final int GROUP = 2;
    /**
     * 描述 业务号
     */
    public static final int BIZ = 3;

    /**
     * 描述 文件助手
     */
    public static final int FILE_ASSISTANT = 4;

    private final int value;

    /**
     * Private, so only this class can create instances; other code uses the constants.
     */
    private UCSSessionType(int value) {
        this.value = value;
    }


    public int getValue() {
        return value;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSSessionTypeDefault {
    }


}
