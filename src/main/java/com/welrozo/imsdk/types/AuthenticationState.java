/*
 * Maps authentication states to the codes -1, 0 and 1, converting both ways through getValue and
 * findByValue.
 */
package com.welrozo.imsdk.types;

/**
 * 认证状态
 */
public enum AuthenticationState {
    /** 未鉴权 */
    AUTHENTICATION_STATE_NULL(-1),
    /** 认证不成功 */
    AUTHENTICATION_STATE_NO(0),
    /** 认证成功 */
    AUTHENTICATION_STATE_YES(1),
    ;

    /**
     * Constructor method
     * @param value
     */
    private AuthenticationState(int value) {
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
    public static AuthenticationState findByValue(int value) {
        // Each case mirrors a constructor argument above; a new constant needs its own case here,
        // or findByValue returns null for its code.
        switch (value) {
            case -1: return AUTHENTICATION_STATE_NULL;
            case 0: return AUTHENTICATION_STATE_NO;
            case 1: return AUTHENTICATION_STATE_YES;
            default: return null;
        }
    }

    /** 枚举代表的标识 **/
    private final int value;
}
