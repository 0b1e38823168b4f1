/*
 * Converts between group attribute constants and their integer codes, 0 to 2 for inner, secret and
 * public groups. GroupInfo starts with GROUP_ATTRIBUTE_NULL, code -1, until a setter stores
 * another value.
 */
package com.welrozo.imsdk.types;

/**
 * 群组属性
 */
public enum GroupAttribute {
    //群组属性未设置
    GROUP_ATTRIBUTE_NULL(-1),
    //内部群
    GROUP_ATTRIBUTE_INNER(0),
    //私密群
    GROUP_ATTRIBUTE_SECRET(1),
    //公开群
    GROUP_ATTRIBUTE_PUBLIC(2),;

    private final int value;

    private GroupAttribute(int value) {
        this.value = value;
    }

    /**
     * 群组属性Value值
     * @return 群组属性Value值
     */
    public int getValue() {
        return value;
    }

    /**
     * 查找
     * @param value v
     * @return GroupAttribute
     */
    public static GroupAttribute findByValue(int value) {
        // For example, findByValue(2) returns GROUP_ATTRIBUTE_PUBLIC. A code such as 3 skips every
        // case and reaches the null return below.
        switch (value) {
            case -1:
                return GROUP_ATTRIBUTE_NULL;
            case 0:
                return GROUP_ATTRIBUTE_INNER;
            case 1:
                return GROUP_ATTRIBUTE_SECRET;
            case 2:
                return GROUP_ATTRIBUTE_PUBLIC;
        }
        return null;
    }
}
