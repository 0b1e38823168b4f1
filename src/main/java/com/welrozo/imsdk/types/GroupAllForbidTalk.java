/*
 * Links the group-wide mute setting to integer codes. The constants are declared YES before NO, so
 * ordinal() does not equal the code: YES has ordinal 1 but code 1, NO has ordinal 2 but code 0.
 */
package com.welrozo.imsdk.types;

/**
 * 群组全员禁言
 */
public enum GroupAllForbidTalk {
    //默认，未设置状态，解析错误
    GROUP_ALL_FORBID_TALK_NULL(-1),
    //是
    GROUP_ALL_FORBID_TALK_YES(1),
    //否
    GROUP_ALL_FORBID_TALK_NO(0),;
    private final int value;
    GroupAllForbidTalk(int value){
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
     * @return GroupAllForbidTalk
     */
    public static GroupAllForbidTalk findByValue(int value){
        // The lookup goes by code, not declaration order, so findByValue(0) returns
        // GROUP_ALL_FORBID_TALK_NO. Any other unlisted code returns null.
        switch (value) {
            case -1:
                return GROUP_ALL_FORBID_TALK_NULL;
            case 0:
                return GROUP_ALL_FORBID_TALK_NO;
            case 1:
                return GROUP_ALL_FORBID_TALK_YES;
        }
        return null;
    }
}
