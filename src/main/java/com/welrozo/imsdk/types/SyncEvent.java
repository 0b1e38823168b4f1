package com.welrozo.imsdk.types;

/**
 * Kind of sync notification, with numeric codes 0 to 2.
 */
public enum SyncEvent {
    SYNC_EVENT_FULL(0), //Full sync
    SYNC_EVENT_DELETE(1), //Delete event
    SYNC_EVENT_UPDATE(2); //Update event

    private final int value;

    private SyncEvent(int value) {
        this.value = value;
    }

    /**
     * 获取枚举项对应的常量值
     *
     * @return 枚举项对应数字值
     */
    public int getValue() {
        return value;
    }

    /**
     * 根据常量值获取对应的枚举项
     *
     * @param value 常量枚举项
     * @return 枚举项
     */
    public static SyncEvent findByValue(int value) {
        // Only 0 to 2 map to an item; any other number returns null.
        switch (value) {
            case 0: return SYNC_EVENT_FULL;
            case 1: return SYNC_EVENT_DELETE;
            case 2: return SYNC_EVENT_UPDATE;
            default: return null;
        }
    }
}
