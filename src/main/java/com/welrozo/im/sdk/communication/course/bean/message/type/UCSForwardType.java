/*
 * Names the forwarding modes as integer codes and wraps one code in an immutable object;
 * no-forward is -1 and no constant uses 0.
 */
package com.welrozo.im.sdk.communication.course.bean.message.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 转发类型
 */
public class UCSForwardType {

    /**
     * 描述 不支持转发 -1
     */
    public static final int FORWARD_NO = -1;
    /**
     * 描述 逐条转发
     */
    public static final int FORWARD_ONE_BY_ONE = 1;
    /**
     * 描述 合并转发 （聊天记录）
     */
    public static final int FORWARD_COMBINE = 2;

    private final int mValue;

    /**
     * Stores the int unchanged, so an unlisted code such as 0 is kept too.
     */
    public UCSForwardType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ForwardTypeDefault {
    }
}
