/*
 * Integer task type codes 0 to 3 and a wrapper holding one int; the constructor does not check
 * that the value is one of these codes.
 */
package com.welrozo.im.sdk.task.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UCSTaskType {


    public static final int DEFAULT = 0;

    public static final int DOWNLOAD = 1;
    public static final int UPLOAD = 2;
    public static final int SEND_MESSAGE = 3;

    private final int mValue;

    public UCSTaskType(int value) {
        mValue = value;
    }


    public int getValue() {
        return mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSTaskTypeDefault {
    }
}
