/*
 * Integer status codes 0 to 4 for task marks plus a wrapper holding one int; new marks default to
 * HANDLE_WAIT (3), and HANDLE_WAIT_CALLBACK shares the value 4 with UCSTaskMark.HANDLE_WAIT_BACK.
 */
package com.welrozo.im.sdk.task.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UCSTaskStatusType {

    public static final int HANDLE_OVER = 0;
    public static final int HANDLE_DOING = 1;
    public static final int HANDLE_ERROR = 2;

    public static final int HANDLE_WAIT = 3;
    public static final int HANDLE_WAIT_CALLBACK = 4;

    private final int mValue;

    public UCSTaskStatusType(int value) {
        mValue = value;
    }


    public int getValue() {
        return mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSTaskStatusTypeDefault {
    }
}
