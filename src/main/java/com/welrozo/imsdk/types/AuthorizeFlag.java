/*
 * Member join-policy codes -1 to 2, converted to and from int through getValue and findByValue.
 */
package com.welrozo.imsdk.types;

/**
 * 企业号成员加入标志
 */
public enum AuthorizeFlag {
    /** 不合法 */
    AUTHORIZE_FLAG_NULL(-1),
    /** 需审核 */
    AUTHORIZE_FLAG_NEED(0),
    /** 不需审核 */
    AUTHORIZE_FLAG_UNWANTED(1),
    /** 禁止成员加入 */
    AUTHORIZE_FLAG_REFUSE(2),
    ;

    /**
     * Constructor method
     * @param value
     */
    private AuthorizeFlag(int value) {
        this.value = value;
    }

    /**
     * 获取枚举代表的标识
     * @return
     */
    public int getValue() {
        // Returns the code given to the constructor, e.g. 2 for AUTHORIZE_FLAG_REFUSE, which
        // differs from its ordinal 3.
        return value;
    }

    /**
     * 通过标识返回枚举
     * @param value
     * @return
     */
    public static AuthorizeFlag findByValue(int value) {
        switch (value) {
            case -1: return AUTHORIZE_FLAG_NULL;
            case 0: return AUTHORIZE_FLAG_NEED;
            case 1: return AUTHORIZE_FLAG_UNWANTED;
            case 2: return AUTHORIZE_FLAG_REFUSE;
            // Unmapped codes come back as null rather than AUTHORIZE_FLAG_NULL.
            default: return null;
        }
    }

    /** 枚举代表的标识 **/
    private final int value;
}
