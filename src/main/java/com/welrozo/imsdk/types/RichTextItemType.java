/*
 * Maps the four rich-text element kinds to the ints 0 to 3 and back, with findByValue undoing
 * getValue for each entry.
 */
package com.welrozo.imsdk.types;

/**
 * 富文本item元素类型
 */
public enum RichTextItemType {
    /** 文本消息元素 */
    RICH_ITEM_TYPE_TEXT(0),
    /** 图片消息元素 */
    RICH_ITEM_TYPE_IMAGE(1),
    /** 表情消息元素 */
    RICH_ITEM_TYPE_FACE(2),
    /** @消息元素 */
    RICH_ITEM_TYPE_AT(3);

    private final int value;

    private RichTextItemType(int value) {
        this.value = value;
    }

    /**
     * 获取枚举项对应的常量值
     * @return 枚举项对应数字值
     */
    public int getValue() {
        return value;
    }

    /**
     * 根据常量值获取对应的枚举项
     *
     * @param value 常量枚举项
     * @return 枚举项
     */
    public static RichTextItemType findByValue(int value) {
        // The values currently equal the ordinals, but each case is named, so reordering the
        // constants would not change the mapping.
        switch (value) {
            case 0: return RICH_ITEM_TYPE_TEXT;
            case 1: return RICH_ITEM_TYPE_IMAGE;
            case 2: return RICH_ITEM_TYPE_FACE;
            case 3: return RICH_ITEM_TYPE_AT;
            // Other ints, such as -1, give null.
            default: return null;
        }
    }
}
