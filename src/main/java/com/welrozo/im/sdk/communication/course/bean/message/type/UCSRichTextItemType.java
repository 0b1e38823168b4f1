/*
 * Names the integer codes for the kinds of segment within a rich-text message (text, image, face,
 * @ and rich, as 0 to 4) and holds one code in a final field.
 */
package com.welrozo.im.sdk.communication.course.bean.message.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 UCS RichText 中段子消息类别
 */
public class UCSRichTextItemType {
    /**
     * 描述 文字
     */
    public static final int RICH_ITEM_TYPE_TEXT = 0;
    /**
     * 描述 图片
     */
    public static final int RICH_ITEM_TYPE_IMAGE = 1;
    /**
     * 描述 表情
     */
    public static final int RICH_ITEM_TYPE_FACE = 2;
    /**
     * 描述 @
     * 注意: 仅支持群聊
     */
    public static final int RICH_ITEM_TYPE_AT = 3;
    /**
     * 描述 富文本
     * 注意:仅支持服务用户发送，客户自行替换
     */
    public static final int RICH_ITEM_TYPE_RICH = 4;

    private final int value;

    /**
     * Private, so instances can only be made inside this class; callers work with the int
     * constants.
     */
    private UCSRichTextItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSRichTextItemTypeDefault {
    }
}
