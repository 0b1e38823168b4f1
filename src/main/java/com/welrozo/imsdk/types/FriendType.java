/*
 * Pairs each friend group type with an integer code. findByValue reverses getValue, so
 * FRIEND_TYPE_SYSTEM gives 0 and findByValue(0) gives it back.
 */
package com.welrozo.imsdk.types;

/**
 * 分组类型
 */
public enum FriendType {
    //解析错误，这表示一个错误状态,属于API本身异常
    FRIEND_TYPE_NULL(-1),
    //系统分组，不可删除
    FRIEND_TYPE_SYSTEM(0),
    //默认分组值为"我的好友"
    FRIEND_TYPE_DEFAULT(1),
    //自定义分组
    FRIEND_TYPE_CUSTOM(2),;

    private final int value;
    FriendType(int value){
        this.value = value;
    }

    /**
     * 分组类型
     * @return 分组类型
     */
    public int getValue() {
        return value;
    }

    public static FriendType findByValue(int value){
        switch (value) {
            case -1:
                return FRIEND_TYPE_NULL;
            case 0:
                return FRIEND_TYPE_SYSTEM;
            case 1:
                return FRIEND_TYPE_DEFAULT;
            case 2:
                return FRIEND_TYPE_CUSTOM;
        }
        // Codes outside -1..2 reach this line and yield null, which is distinct from the
        // FRIEND_TYPE_NULL constant, so callers must check for both.
        return null;
    }
}
