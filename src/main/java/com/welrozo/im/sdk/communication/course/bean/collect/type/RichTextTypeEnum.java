/*
 * Lists int codes 0 to 3 for kinds of rich-text segment (text, image, emoji, mention) and wraps
 * one int with no range check.
 */
package com.welrozo.im.sdk.communication.course.bean.collect.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RichTextTypeEnum {
    /**
     * 文本
     */
    public static final int TEXT = 0;
    /**
     * 图片
     */
    public static final int IMAGE = 1;
    /**
     * 表情
     */
    public static final int EMOJI = 2;
    /**
     * 提及（@）
     */
    public static final int AT = 3;

    private final int mValue;

    public RichTextTypeEnum(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }


    /**
     * Marker annotation kept only in source; it declares no members and no value list.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RichTextType {

    }
}
