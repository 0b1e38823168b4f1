/*
 * Defines four file status codes, 1 to 4, and a small immutable holder for one such int value.
 */
package com.welrozo.im.module.file.selector.type;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * File status
 */

public class EventFile {

    /**
     * With source retention, this annotation only lets lint warn when an annotated int is not one
     * of the four constants listed here; nothing is checked at runtime.
     */
    @IntDef({DOWNLOADED, UNLOAD, SENDED, UNSEND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileStateDefault {
    }

    /**
     * file has downloaded
     */
    public static final int DOWNLOADED = 1;

    /**
     * file has unload
     */
    public static final int UNLOAD = 2;

    /**
     * file has sended
     */
    public static final int SENDED = 3;



    /**
     * file has no sended
     */
    public static final int UNSEND = 4;


    private final int mValue;

    /**
     * Any int is accepted here, including values outside the four codes.
     */
    public EventFile(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
