/*
 * Maps each friend relationship state to a fixed integer code and back. getValue returns a
 * constant's code, and findByValue turns a received code into its constant.
 */
package com.welrozo.imsdk.types;

/**
 * 好友关系状态
 */
public enum FriendState {
    //加好友申请
    FRIEND_STATE_NULL(-1),
    //好友关系
    FRIEND_STATE_NORMAL(0),
    //删除好友
    FRIEND_STATE_DELETED(1),;
    private final int value;
    private FriendState(int value){
        this.value = value;
    }

    /**
     * 状态值
     * @return 状态值
     */
    public int getValue() {
        return value;
    }

    /**
     * 查找
     * @param value v
     * @return FriendState
     */
    public static FriendState findByValue(int value){
        switch (value) {
            case -1:
                return FRIEND_STATE_NULL;
            case 0:
                return FRIEND_STATE_NORMAL;
            case 1:
                return FRIEND_STATE_DELETED;
        }
        // Any code other than -1, 0 or 1 falls through the switch to here, so the result is a Java
        // null rather than FRIEND_STATE_NULL.
        return null;
    }
}
