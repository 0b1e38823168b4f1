/*
 * Maps check methods to the int codes -1 to 3; getValue turns a constant into its code and
 * findByValue turns a code back, returning null for any code outside that range.
 */
package com.welrozo.imsdk.types;

/**
 * 校验方式
 */
public enum AuthenticationCode {
    /** 未校验 */
    AUTHENTICATION_CODE_NULL(-1),
    /** 手机号校验 */
    AUTHENTICATION_CODE_MOBILE(0),
    /** 邮箱校验 */
    AUTHENTICATION_CODE_EMAIL(1),
    /** 身份证校验 */
    AUTHENTICATION_CODE_IDCARD(2),
    /** 工号校验 */
    AUTHENTICATION_CODE_LOGINNAME(3),
    ;

    /**
     * Constructor method
     * @param value
     */
    private AuthenticationCode(int value) {
        this.value = value;
    }

    /**
     * 获取枚举代表的标识
     * @return
     */
    public int getValue() {
        // Use this rather than ordinal(): AUTHENTICATION_CODE_NULL has ordinal 0 but value -1.
        return value;
    }

    /**
     * 通过标识返回枚举
     * @param value
     * @return
     */
    public static AuthenticationCode findByValue(int value) {
        switch (value) {
            case -1: return AUTHENTICATION_CODE_NULL;
            case 0: return AUTHENTICATION_CODE_MOBILE;
            case 1: return AUTHENTICATION_CODE_EMAIL;
            case 2: return AUTHENTICATION_CODE_IDCARD;
            case 3: return AUTHENTICATION_CODE_LOGINNAME;
            // Any code other than -1 to 3, for example 4, yields null, so callers must check
            // before dereferencing.
            default: return null;
        }
    }

    /** 枚举代表的标识 **/
    private final int value;
}
