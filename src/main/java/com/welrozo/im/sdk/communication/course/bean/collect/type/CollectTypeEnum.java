/*
 * Defines int codes 1 through 9 for kinds of collected content, from rich text to business card,
 * plus a small wrapper that stores one int. The constructor accepts any value, not only these
 * codes.
 */
package com.welrozo.im.sdk.communication.course.bean.collect.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc : 收藏类型
 */
public class CollectTypeEnum {
    /**
     * 富文本
     */
    public static final int COLLECT_TYPE_RICH_TEXT = 1;
    /**
     * 音频
     */
    public static final int COLLECT_TYPE_AUDIO = 2;
    /**
     * 视频
     */
    public static final int COLLECT_TYPE_VIDEO = 3;
    /**
     * 位置
     */
    public static final int COLLECT_TYPE_LOCATION = 4;
    /**
     * 文件
     */
    public static final int COLLECT_TYPE_FILE = 5;
    /**
     * 链接
     */
    public static final int COLLECT_TYPE_LINK = 6;
    /**
     * 图片
     */
    public static final int COLLECT_TYPE_IMAGE = 7;
    /**
     * 转发
     */
    public static final int COLLECT_TYPE_FORWARD = 8;
    /**
     * 名片
     */
    public static final int COLLECT_TYPE_CARD = 9;

    private final int mValue;

    public CollectTypeEnum(int value) {
        mValue = value;
    }

    /**
     * Returns the int exactly as passed to the constructor; no mapping to the constants is done.
     */
    public int getValue() {
        return mValue;
    }


    /**
     * SOURCE retention drops this annotation at compile time, and its empty body lists no values,
     * so it leaves nothing in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CollectType {

    }
}
