/*
 * Maps the four sync module kinds to the ints 0 to 3 and back, with findByValue as the inverse of
 * getValue.
 */
package com.welrozo.imsdk.types;

/**
 * 同步模块类型
 */
public enum SyncModuleType {
    /** 人员 */
    SYNC_MODULE_TYPE_PERSON(0),
    /** 好友 */
    SYNC_MODULE_TYPE_FRIEND(1),
    /** 群组 */
    SYNC_MODULE_TYPE_GROUP(2),
    /** 企业圈 */
    SYNC_MODULE_TYPE_ENTER(3);

    private final int value;

    private SyncModuleType(int value) {
        this.value = value;
    }

    /**
     * 获取枚举项对应的常量值
     *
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
    public static SyncModuleType findByValue(int value) {
        // Each case is listed by name, so the mapping does not depend on declaration order. Ints
        // such as 4 or -1 return null.
        switch (value) {
            case 0: return SYNC_MODULE_TYPE_PERSON;
            case 1: return SYNC_MODULE_TYPE_FRIEND;
            case 2: return SYNC_MODULE_TYPE_GROUP;
            case 3: return SYNC_MODULE_TYPE_ENTER;
            default: return null;
        }
    }
}
