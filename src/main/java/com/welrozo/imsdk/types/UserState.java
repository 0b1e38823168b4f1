package com.welrozo.imsdk.types;

/**
 * 企业用户状态
 */
public enum UserState {
    //无
    USER_STATE_NULL(-1),
    //正常
    USER_STATE_NORMAL(0),
    //停用
    USER_STATE_DISABLE(1);
    private final int value;
    private UserState(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static UserState findByValue(int value){
        switch (value) {
            case -1:
                return USER_STATE_NULL;
            case 0:
                return USER_STATE_NORMAL;
            case 1:
                return USER_STATE_DISABLE;
        }
        return null;
    }
}
