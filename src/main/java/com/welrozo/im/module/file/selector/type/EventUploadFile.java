/*
 * Defines two event ids, file click and adapter update, and an immutable holder that carries one
 * of them as an int.
 */
package com.welrozo.im.module.file.selector.type;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Event Upload Template ID
 */

public class EventUploadFile {

    @IntDef({FILE_CLICK, UPDATE_ADAPTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventUploadFileDefault {
    }

    /**
     * file click id
     */
    public static final int FILE_CLICK = 1;

    /**
     * adapter update id
     */
    public static final int UPDATE_ADAPTER = 2;


    private final int mValue;

    /**
     * The value is stored without a range check, so ints other than 1 and 2 pass through
     * unchanged.
     */
    public EventUploadFile(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
