/*
 * Converts between the chat-record display setting and codes -1 (the NULL constant), 0 (hidden)
 * and 1 (shown). GroupInfo starts with GROUP_SHOW_RECORD_NULL until the setting is assigned.
 */
package com.welrozo.imsdk.types;

/**
 * 群组显示记录状态
 */
public enum GroupShowRecord {
    //默认，未设置显示状态,属于API本身异常
    GROUP_SHOW_RECORD_NULL(-1),
    //禁止显示
    GROUP_SHOW_RECORD_NO(0),
    //允许显示
    GROUP_SHOW_RECORD_YES(1),;

    private final int value;
    GroupShowRecord(int value){
        this.value = value;
    }

    /**
     * state
     * @return state
     */
    public int getValue() {
        return value;
    }

    /**
     * 查找
     * @param value v
     * @return GroupShowRecord
     */
    public static GroupShowRecord findByValue(int value){
        // Exact matches only, so findByValue(0) yields GROUP_SHOW_RECORD_NO. Other codes reach the
        // null return.
        switch (value) {
            case -1:
                return  GROUP_SHOW_RECORD_NULL;
            case 0:
                return  GROUP_SHOW_RECORD_NO;
            case 1:
                return  GROUP_SHOW_RECORD_YES;
        }
        return null;
    }
}
