/*
 * Converts between the invited-member flag and its integer codes. There are three constants: -1
 * for the NULL state, 0 for not allowed and 1 for allowed. getValue and findByValue are inverses
 * over exactly these three codes.
 */
package com.welrozo.imsdk.types;

/**
 * 允许成员被邀请加入群的中的标志。可选值：0-不允许，1-允许被邀请加群而且
 * 要系统验证，群管理员（群主）被邀请可直接加入群
 */
public enum GroupInvitatedFlag {

    //未设置Group_Invitated_FLAG错误,属于API本身异常
    GROUP_INVITATED_FLAG_NULL(-1),
    //不允许
    GROUP_INVITATED_FLAG_UNWANTED(0),
    //允许
    GROUP_INVITATED_FLAG_NEED(1),;

    private final int value;

    GroupInvitatedFlag(int value) {
        this.value = value;
    }

    /**
     * 获取Value值
     * @return Value值
     */
    public int getValue() {
        return value;
    }

    /**
     * 查找
     * @param value v
     * @return GroupInvitatedFlag
     */
    public static GroupInvitatedFlag findByValue(int value) {
        // Each case returns at once, so no case falls through to another, and findByValue(1)
        // yields GROUP_INVITATED_FLAG_NEED.
        switch (value) {
            case -1:
                return GROUP_INVITATED_FLAG_NULL;
            case 0:
                return GROUP_INVITATED_FLAG_UNWANTED;
            case 1:
                return GROUP_INVITATED_FLAG_NEED;
        }
        // Reached only for codes other than -1, 0 and 1. For example, findByValue(2) returns null.
        return null;
    }
}
