/*
 * Maps the "members may invite" switch to codes -1, 0 and 1. GroupInfo defaults to
 * GROUP_OPEN_INVITATION_NULL.
 */
package com.welrozo.imsdk.types;

/**
 * 群组允许成员邀请属性
 */
public enum GroupOpenInvitation {
    //默认，未设置状态,属于API本身异常
    GROUP_OPEN_INVITATION_NULL(-1),
    //不允许
    GROUP_OPEN_INVITATION_DISABLE(0),
    //允许
    GROUP_OPEN_INVITATION_ENABLE(1),;

    private final int value;
    GroupOpenInvitation(int value){
        this.value = value;
    }

    /**
     * 获取Value值
     * @return value
     */
    public int getValue() {
        return value;
    }

    /**
     * 查找
     * @param value v
     * @return 状态
     */
    public static GroupOpenInvitation findByValue(int value){
        // findByValue(1) returns GROUP_OPEN_INVITATION_ENABLE. Any code not listed falls through
        // to the null return below.
        switch (value) {
            case -1:
                return GROUP_OPEN_INVITATION_NULL;
            case 0:
                return GROUP_OPEN_INVITATION_DISABLE;
            case 1:
                return GROUP_OPEN_INVITATION_ENABLE;
        }
        return null;
    }
}
