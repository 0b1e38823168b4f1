/*
 * Maps friend search fields to 0 and the single bits 1, 2, 4 and 8, and back again through
 * findByValue.
 */
package com.welrozo.imsdk.types;

/**
 * 搜索好友的搜索类型
 */
public enum SearchFriendOption {
    /** 全部 */
    SEARCH_FRIEND_ALL(0x0),
    /** 昵称 */
    SEARCH_FRIEND_NICKNAME(0x1),
    /** 备注 */
    SEARCH_FRIEND_ALIAS(0x2),
    /** 移动电话 */
    SEARCH_FRIEND_MOBILE(0x4),
    /** 工作电话 */
    SEARCH_FRIEND_TELEPHONE(0x8);

    private final int value;

    private SearchFriendOption(int value) {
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
    public static SearchFriendOption findByValue(int value) {
        // Matching is by exact value, so a combined mask like 1|4 = 5 returns null. ALL is 0, not
        // the OR of the other bits (15).
        switch (value) {
            case 0: return SEARCH_FRIEND_ALL;
            case 1: return SEARCH_FRIEND_NICKNAME;
            case 2: return SEARCH_FRIEND_ALIAS;
            case 4: return SEARCH_FRIEND_MOBILE;
            case 8: return SEARCH_FRIEND_TELEPHONE;
            default: return null;
        }
    }
}
