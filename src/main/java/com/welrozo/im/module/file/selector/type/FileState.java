/*
 * Holds the same four status codes as EventFile, with the same numbers 1 to 4, and an immutable
 * int holder; since the values match, code from either class compares equal as plain ints.
 */
package com.welrozo.im.module.file.selector.type;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文件状态
 */

public class FileState {

    @IntDef({DOWNLOADED, UNLOAD, SENDED, UNSEND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileStateDefault {
    }

    /**
     * 已下载
     */
    public static final int DOWNLOADED = 1;

    /**
     * 下载中
     */
    public static final int UNLOAD = 2;

    /**
     * 已发送
     */
    public static final int SENDED = 3;



    /**
     * 发送中
     */
    public static final int UNSEND = 4;


    private final int mValue;

    /**
     * The value is stored as given; nothing checks that it is one of the annotated codes.
     */
    public FileState(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
