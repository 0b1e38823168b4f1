package com.welrozo.imsdk.types;

/**
 * 企业号消息读取状态
 */
public enum BARMsgReadStatus {
    /** 未知 */
    Unknown(0),
    /** 未读取 */
    NotRead(1),
    /** 已读取 */
    HasRead(2),
    /**
     * Each constant's number must also have a case in findByValue, or the lookup will not find it.
     */
    ;

    /**
     * Constructor method
     * @param value
     */
    private BARMsgReadStatus(int value) {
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
    public static BARMsgReadStatus findByValue(int value) {
        // An unlisted value returns null rather than Unknown, even though Unknown is 0.
        switch (value) {
            case 0: return Unknown;
            case 1: return NotRead;
            case 2: return HasRead;
            default: return null;
        }
    }

    /** 枚举代表的标识 **/
    private final int value;
}
