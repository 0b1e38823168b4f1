package com.welrozo.imsdk.types;

/**
 * 收藏消息来源类型
 */
public enum CollectSourceType {
    /** 收藏来源属于单人 */
    USER(0),
    /** 收藏来源属于群组 */
    GROUP(1),
    /** 其他来源 */
    OTHER(100),
    /**
     * The numbers have a gap, since OTHER is 100; findByValue must list each one.
     */
    ;

    /**
     * Constructor method
     * @param value
     */
    private CollectSourceType(int value) {
        this.value = value;
    }

    /**
     * 获取枚举代表的标识
     * @return
     */
    public int getValue() {
        return value;
    }

    /**
     * 通过标识返回枚举
     * @param value
     * @return
     */
    public static CollectSourceType findByValue(int value) {
        // Only 0, 1 and 100 are recognised, and every other value returns null.
        switch (value) {
            case 0: return USER;
            case 1: return GROUP;
            case 100: return OTHER;
            default: return null;
        }
    }

    /** 枚举代表的标识 **/
    private final int value;
}
