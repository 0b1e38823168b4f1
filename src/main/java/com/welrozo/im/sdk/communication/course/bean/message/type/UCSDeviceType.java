/*
 * Names the integer codes for device kinds and wraps one code in an immutable object; the
 * constants skip 3, going 0, 1, 2, 4.
 */
package com.welrozo.im.sdk.communication.course.bean.message.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 设备类型
 */

public class UCSDeviceType {

    /**
     * 描述 未知类型
     */
    public static final int UNKNOWN = 0;
    /**
     * 描述 PC(Windows)
     */
    public static final int WINDOWS = 1;
    /**
     * 描述 iOS
     */
    public static final int IOS = 2;
    /**
     * 描述 Android
     */
    public static final int ANDROID = 4;

    private final int mValue;

    /**
     * Accepts any int unchanged, including values outside the listed constants.
     */
    public UCSDeviceType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSDeviceTypeDefault {
    }


}
