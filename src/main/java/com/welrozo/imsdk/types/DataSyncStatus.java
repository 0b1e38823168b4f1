package com.welrozo.imsdk.types;

/**
 * 同步数据的新旧标志
 */
public enum DataSyncStatus {
    /** 数据来源于服务器 */
    DATA_NEW(1),
    /** 数据不是来源于服务器 */
    DATA_OLD(2),
    /** 数据为空 */
    DATA_NULL(3),
    /**
     * The numbers start at 1, so 0 has no constant and findByValue returns null for it.
     */
    ;

    /**
     * Constructor method
     * @param value
     */
    private DataSyncStatus(int value) {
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
    public static DataSyncStatus findByValue(int value) {
        // Values other than 1, 2 and 3 return null.
        switch (value) {
            case 1: return DATA_NEW;
            case 2: return DATA_OLD;
            case 3: return DATA_NULL;
            default: return null;
        }
    }

    /** 枚举代表的标识 **/
    private final int value;
}
