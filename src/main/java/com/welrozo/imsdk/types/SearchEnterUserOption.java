/*
 * Maps enterprise-user search fields to the values 0, 1, 2 and 4 and back, where each non-zero
 * value is a distinct single bit.
 */
package com.welrozo.imsdk.types;

/**
 * 企业用户的搜索类型
 */
public enum SearchEnterUserOption {
    /** 全部 */
    SEARCH_ENTER_USER_ALL(0x0),
    /** 姓名 */
    SEARCH_ENTER_USER_REAL_NAME(0x1),
    /** 工作电话 */
    SEARCH_ENTER_USER_OFFICE_PHONE(0x2),
    /** 移动电话 */
    SEARCH_ENTER_USER_MOBILE(0x4);

    private final int value;

    private SearchEnterUserOption(int value) {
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
    public static SearchEnterUserOption findByValue(int value) {
        // Only these four exact values match: an OR of two bits, such as 1|2 = 3, has no case and
        // returns null, as does 8.
        switch (value) {
            case 0: return SEARCH_ENTER_USER_ALL;
            case 1: return SEARCH_ENTER_USER_REAL_NAME;
            case 2: return SEARCH_ENTER_USER_OFFICE_PHONE;
            case 4: return SEARCH_ENTER_USER_MOBILE;
            default: return null;
        }
    }
}
