/*
 * Maps group lifecycle states to codes -1 to 2. GroupInfo starts with GROUP_STATE_ENABLE, code 0,
 * not GROUP_STATE_NULL, so a fresh GroupInfo reads as enabled.
 */
package com.welrozo.imsdk.types;

/**
 * 群组状态
 */
public enum GroupState {
    //群组状态未设置
    GROUP_STATE_NULL(-1),
    //群组状态可用
    GROUP_STATE_ENABLE(0),
    //群组状态禁用
    GROUP_STATE_DISABLE(1),
    //群组状态删除
    GROUP_STATE_DELETED(2),;

    private final int value;
    GroupState(int value){
        this.value = value;
    }

    /**
     * Returns the state code, for example 2 for GROUP_STATE_DELETED.
     */
    public int getValue() {
        return value;
    }

    /**
     * 查找
     * @param value v
     * @return GroupState
     */
    public static GroupState findByValue(int value){
        switch (value) {
            case -1:
                return GROUP_STATE_NULL;
            case 0:
                return GROUP_STATE_ENABLE;
            case 1:
                return GROUP_STATE_DISABLE;
            case 2:
                return GROUP_STATE_DELETED;
        }
        // Codes outside -1..2 yield null, which is separate from GROUP_STATE_NULL.
        return null;
    }
}
