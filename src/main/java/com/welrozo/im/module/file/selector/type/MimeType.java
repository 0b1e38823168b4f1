/*
 * Lists twelve file category codes, numbered 1 to 12, and an immutable holder for one code; the
 * annotation limits annotated ints to these codes, and only at lint time.
 */
package com.welrozo.im.module.file.selector.type;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文件类别
 */

public class MimeType {

    /**
     * All twelve constants are listed, though not in number order: PDF is 10, UNKNOWN is 11 and
     * XLS is 12, so no code can assume UNKNOWN is the highest value.
     */
    @IntDef({APK, TXT, IMAGE, RAR, DOC, PPT, HTML, MUSIC, VIDEO,UNKNOWN,PDF,XLS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MimeTypeDefault {
    }

    /**
     * APK
     */
    public static final int APK = 1;

    /**
     * TXT
     */
    public static final int TXT = 2;

    /**
     * 图片
     */
    public static final int IMAGE = 3;

    /**
     * 压缩文件
     */
    public static final int RAR = 4;

    /**
     * doc
     */
    public static final int DOC = 5;

    /**
     * ppt
     */
    public static final int PPT = 6;

    /**
     * html
     */
    public static final int HTML = 7;

    /**
     * 音频
     */
    public static final int MUSIC = 8;

    /**
     * 视频
     */
    public static final int VIDEO = 9;

    /**
     * pdf类型
     */
    public static final int PDF = 10;
    /**
     * 其它
     */
    public static final int UNKNOWN = 11;

    /**
     * xls
     */
    public static final int XLS = 12;

    private final int mValue;

    /**
     * No validation is done, so an int outside 1 to 12 is kept as is.
     */
    public MimeType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
